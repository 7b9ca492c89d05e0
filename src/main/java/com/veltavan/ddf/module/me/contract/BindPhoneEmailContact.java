/*
 * Declares the view, presenter and model types for binding a phone number and an e-mail address;
 * the model sends both in one call, and the response carries a User.
 */
package com.veltavan.ddf.module.me.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.User;

/**
 * 绑定邮箱手机号 合同类
 */
public interface BindPhoneEmailContact {

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<BindPhoneEmailContact.View, BindPhoneEmailContact.Model> {

    }

    interface Model extends BaseModel {

        /**
         * 绑定邮箱、手机号
         */
        Observable<BaseResponse<User>> bindPhoneEmail(String cellphone, String email);
    }
}
