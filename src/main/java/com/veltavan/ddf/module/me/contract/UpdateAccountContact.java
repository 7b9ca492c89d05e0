/*
 * Declares the view, presenter and model types for changing the account. The model can send a code
 * to a phone number or an e-mail address, then submits the old and new account with a code for
 * each and answers with a User.
 */
package com.veltavan.ddf.module.me.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.User;

/**
 * 修改账号合同类
 */
public interface UpdateAccountContact {

    interface View extends BaseView {

        /**
         * Starts the countdown on the send button of the current (0) or the new (1) account.
         */
        void setCountdown(int type);

    }

    abstract class Presenter extends BasePresenter<UpdateAccountContact.View, UpdateAccountContact.Model> {

    }

    interface Model extends BaseModel {

        /**
         * 发送验证码
         */
        Observable<BaseResponse<Boolean>> sendPhoneCode(String phoneNumber);

        /**
         * 发送邮箱验证码
         */
        Observable<BaseResponse<Boolean>> sendEmailCode(String email);

        /**
         * 修改账号接口
         */
        Observable<BaseResponse<User>> updateAccount(String oldAccount, String newAccount, String oldCode, String newCode);
    }
}
