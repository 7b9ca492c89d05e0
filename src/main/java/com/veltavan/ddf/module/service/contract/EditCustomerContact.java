/*
 * Contract for editing a customer. The model updates one customer by id with five text fields and
 * returns an Observable of a boolean response, and the view is told through showUpdateResult.
 */
package com.veltavan.ddf.module.service.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;

/**
 * Description: 编辑用户信息
 */

public interface EditCustomerContact {

    interface View extends BaseView {

        void showUpdateResult();
    }

    interface Model extends BaseModel {

        Observable<BaseResponse<Boolean>> updateCustomer(int id, String companyName, String companyAddress, String linkmanName, String phoneNumber, String email);
    }

    abstract class Presenter extends BasePresenter<View, Model> {


    }
}
