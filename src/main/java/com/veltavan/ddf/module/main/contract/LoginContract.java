/*
 * Declares the login screen's view, presenter and model. Only the model has a member: a login call
 * that returns an Observable of the server's wrapped LoginResult for an account and password.
 */
package com.veltavan.ddf.module.main.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.LoginResult;

public interface LoginContract {

    interface View extends BaseView{

    }

    abstract class Presenter extends BasePresenter<View,Model>{


    }

    interface Model extends BaseModel{
        Observable<BaseResponse<LoginResult>> login(String account, String password);
    }

}
