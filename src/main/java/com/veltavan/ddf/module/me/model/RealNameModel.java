/*
 * Sends the name, the ID number and three ID photo values from an Identify to the app service as
 * separate arguments, and the response is delivered on the main thread.
 */
package com.veltavan.ddf.module.me.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.Identify;
import com.veltavan.ddf.module.me.contract.RealNameContact;
import com.veltavan.ddf.network.ServiceFactory;

/**
 * 实名认证 model
 */
public class RealNameModel implements RealNameContact.Model {

    @Override
    public Observable<BaseResponse<Boolean>> submitRealName(Identify identify) {
        // The argument order must match addUserIdentity, and a null identify throws before the
        // request is built.
        return ServiceFactory.getAppService()
                .addUserIdentity(identify.getName(),
                        identify.getIdCard(),
                        identify.getIdPicFront(),
                        identify.getIdPicBehind(),
                        identify.getIdPicHand())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
}
