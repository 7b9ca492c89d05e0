package com.veltavan.ddf.module.me.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.module.me.contract.AddEditAddressContact;
import com.veltavan.ddf.network.ServiceFactory;

/**
 * 添加编辑地址 model
 */
public class AddEditModel implements AddEditAddressContact.Model {

    /**
     * The request runs on the scheduler from Schedulers.io() and results arrive on the Android main
     * thread, so subscribers may touch views.
     */
    @Override
    public Observable<BaseResponse<Boolean>> addAddress(String address, int labelType) {
        return ServiceFactory.getAppService()
                .addAddress(address, labelType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<Boolean>> updateAddress(int id, String address, int labelType) {
        // Same threading as addAddress; id selects the address to change.
        return ServiceFactory.getAppService()
                .editAddress(id, address, labelType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
