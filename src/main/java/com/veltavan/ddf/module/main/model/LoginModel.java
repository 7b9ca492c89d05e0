/*
 * Sends a login as a request on the account service, with the client kind fixed to "android", and
 * returns an Observable that does the call on the io scheduler and emits on the Android main
 * thread so the presenter can update views directly.
 */
package com.veltavan.ddf.module.main.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.LoginResult;
import com.veltavan.ddf.module.main.contract.LoginContract;
import com.veltavan.ddf.network.ServiceFactory;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<BaseResponse<LoginResult>> login(String account, String password) {
        return ServiceFactory.getAccountService().login(account, password, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
