/*
 * Declares the view, presenter and model types for the personal center: the model offers the user
 * stored on the device and the user fetched by token, and the view shows a User.
 */
package com.veltavan.ddf.module.me.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.User;

/**
 * 个人中心
 */
public interface MeContract {

    interface View extends BaseView {

        void showUser(User user);

    }

    abstract class Presenter extends BasePresenter<MeContract.View, MeContract.Model> {

    }

    interface Model extends BaseModel {

        Observable<BaseResponse<User>> fetchUserInfo(String token);

        // 获取本地存储的用户信息
        Observable<User> getCachedUser();
    }
}
