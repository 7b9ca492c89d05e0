/*
 * Sends a customer edit to the app service's editClient request, passing the id and five fields in
 * the order received. It runs on the IO scheduler and delivers on the main thread, and nothing is
 * checked here, so empty fields reach the server as-is.
 */
package com.veltavan.ddf.module.service.model;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.module.service.contract.EditCustomerContact;
import com.veltavan.ddf.network.ServiceFactory;

public class EditCustomerModel implements EditCustomerContact.Model {

    @Override
    public Observable<BaseResponse<Boolean>> updateCustomer(int id, String companyName, String companyAddress, String linkmanName, String phoneNumber, String email) {
        return ServiceFactory.getAppService().editClient(id, companyName, companyAddress, linkmanName, phoneNumber, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
