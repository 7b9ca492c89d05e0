/*
 * Saves profile edits by sending only the user's alias to the app service.
 */
package com.veltavan.ddf.module.me.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.module.me.contract.UpdateInformationContact;
import com.veltavan.ddf.network.ServiceFactory;

/**
 * 修改个人资料 model
 */
public class UpdateInformationModel implements UpdateInformationContact.Model {

    @Override
    public Observable<BaseResponse<User>> updateInformation(User user) {
        // Only getAlias is read, so any other field set on user is not sent, and a null user
        // throws here.
        return ServiceFactory.getAppService()
                .updateAlias(user.getAlias())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
