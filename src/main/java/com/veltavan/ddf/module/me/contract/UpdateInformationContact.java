/*
 * Declares the view, presenter and model types for editing profile details; the model sends a User
 * and answers with a User, and the view is told when the update succeeded.
 */
package com.veltavan.ddf.module.me.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.User;

/**
 * 修改个人资料 合同类
 */
public interface UpdateInformationContact {

    interface View extends BaseView {

        void showUpdateSuccess();

    }

    abstract class Presenter extends BasePresenter<UpdateInformationContact.View, UpdateInformationContact.Model> {

    }

    interface Model extends BaseModel {

        /**
         * 暂时只实现可以修改昵称功能
         * @param user 封装有用户的昵称
         */
        Observable<BaseResponse<User>> updateInformation(User user);

    }
}
