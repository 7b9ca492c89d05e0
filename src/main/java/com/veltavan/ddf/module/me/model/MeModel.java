/*
 * Supplies the user for the personal center, either from the local UserStore or from the account
 * service by token, and both are delivered on the Android main thread.
 */
package com.veltavan.ddf.module.me.model;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.module.me.contract.MeContract;
import com.veltavan.ddf.network.ServiceFactory;
import com.veltavan.ddf.store.UserStore;

/**
 * 个人中心 model
 */
public class MeModel implements MeContract.Model {

    @Override
    public Observable<User> getCachedUser() {
        // Reading the store inside subscribe defers the read until subscription, and with
        // subscribeOn below it runs on the io scheduler.
        return Observable.create(new ObservableOnSubscribe<User>() {

            // When no user is stored, nothing is emitted and the stream does not complete, so
            // subscribers see neither data nor completion.
            @Override
            public void subscribe(ObservableEmitter<User> e) throws Exception {
                // 仅在本地存有用户时发射
                if (UserStore.getUser() != null) {
                    e.onNext(UserStore.getUser());
                    e.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<User>> fetchUserInfo(String token) {
        return ServiceFactory.getAccountService()
                .getUserByToken(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
