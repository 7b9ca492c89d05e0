package com.veltavan.ddf.module.me.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.module.me.contract.PersonalInformationContact;
import com.veltavan.ddf.network.ServiceFactory;

/**
 * 个人资料 model
 */
public class PersonalInformationModel implements PersonalInformationContact.Model {

    @Override
    public Observable<BaseResponse<User>> updatePhoto(String photoUrl) {
        // Saves the uploaded photo URL as the avatar and delivers the updated user on the main thread.
        return ServiceFactory.getAppService()
                .updatePhoto(photoUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
