package com.veltavan.ddf.module.main.contract;

import a.a.l;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;

public interface ResetPasswordContract {

    interface View extends BaseView{
        void onCodeSent();

        void onResetSuccess();
    }

    abstract class Presenter extends BasePresenter<View,Model>{

    }

    interface Model extends BaseModel{
        l<BaseResponse<Boolean>> sendCode(String account);
        l<BaseResponse<Boolean>> resetPassword(String account,String code,String newPassword,String confirmPassword);
        l<BaseResponse<Boolean>> checkCode(String code);
    }

}
