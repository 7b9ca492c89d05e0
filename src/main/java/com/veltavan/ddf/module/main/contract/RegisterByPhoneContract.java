/*
 * Declares the phone sign-up flow. The model sends a code to an account and registers with
 * account, code, password and country, each as an Observable of a wrapped response; the view is
 * told when the code is sent and when registration succeeds.
 */
package com.veltavan.ddf.module.main.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;

public interface RegisterByPhoneContract {

    interface View extends BaseView{

        void onCodeSent();

        void onRegisterSuccess();


    }

    abstract class Presenter extends BasePresenter<View,Model>{

    }

    interface Model extends BaseModel{
        Observable<BaseResponse<Boolean>> sendCode(String account);
        Observable<BaseResponse<String>> register(String account,String code,String password,String country);
    }

}
