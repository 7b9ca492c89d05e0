package com.veltavan.ddf.module.service.model;

import a.a.a.b.a_2;
import a.a.l;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.module.service.contract.AddCustomerContract;
import com.veltavan.ddf.network.ServiceFactory;

public class AddCustomerModel implements AddCustomerContract.Model {

    @Override
    public l<BaseResponse<Boolean>> addCustomer(String realName, String nickName, String phone, String email, String address, int clienId, String remark) {
        // subscribeOn and observeOn are already applied to the returned stream, so presenters only
        // need to subscribe.
        return ServiceFactory.getAppService().addCustomer(realName, nickName, phone, email, address, clienId, remark)
                .subscribeOn(a.a.i.a_2.b())
                .observeOn(a_2.a());
    }

}
