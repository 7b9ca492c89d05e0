package com.veltavan.ddf.module.service.model;

import a.a.a.b.a_2;
import a.a.l;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.module.service.contract.EditCustomerContact;
import com.veltavan.ddf.network.ServiceFactory;

public class EditCustomerModel implements EditCustomerContact.Model {

    @Override
    public l<BaseResponse<Boolean>> updateCustomer(int id, String realName, String nickName, String phone, String email, String address) {
        // Arguments are passed by position in the contract's order. The schedulers are set here so
        // callers only subscribe.
        return ServiceFactory.getAppService().updateCustomer(id, realName, nickName, phone, email, address)
                .subscribeOn(a.a.i.a_2.b())
                .observeOn(a_2.a());
    }
}
