/*
 * Implements the add-customer model by passing the seven form values, in the order received, to
 * the app service's addCustomer request. The request is subscribed on the IO scheduler and its
 * result is delivered on the Android main thread, so callers can update views directly.
 */
package com.veltavan.ddf.module.service.model;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.module.service.contract.AddCustomerContract;
import com.veltavan.ddf.network.ServiceFactory;

public class AddCustomerModel implements AddCustomerContract.Model {

    @Override
    public Observable<BaseResponse<Boolean>> addCustomer(String companyName, String companyAddress, String linkmanName, String phoneNumber, String email, int type, String addressLonglat) {
        return ServiceFactory.getAppService().addCustomer(companyName, companyAddress, linkmanName, phoneNumber, email, type, addressLonglat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
