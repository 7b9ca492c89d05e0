package com.veltavan.ddf.module.me.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.User;

/**
 * 个人资料 合同类
 */
public interface PersonalInformationContact {

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<PersonalInformationContact.View, PersonalInformationContact.Model> {

    }

    /**
     * Saves the passed photo URL as the user's avatar and emits the updated user inside a BaseResponse.
     */
    interface Model extends BaseModel {

        /**
         * 修改头像
         */
        Observable<BaseResponse<User>> updatePhoto(String photoUrl);

    }

}
