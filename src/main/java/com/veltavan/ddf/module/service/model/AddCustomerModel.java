package com.veltavan.ddf.module.service.model;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.module.service.contract.AddCustomerContract;
import com.veltavan.ddf.network.ServiceFactory;

public class AddCustomerModel implements AddCustomerContract.Model {

    @Override
    public Observable<BaseResponse<Boolean>> addCustomer(String realName, String nickName, String phone, String email, String address, int clienId, String remark) {
        // subscribeOn and observeOn are already applied to the returned stream, so presenters only
        // need to subscribe.
        return ServiceFactory.getAppService().addCustomer(realName, nickName, phone, email, address, clienId, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
