/*
 * Gives the phone registration flow its two account-service calls: one asks for an SMS
 * verification code for a number, the other creates the account from that number, the code, a
 * password and a country. Both Observables run on the io scheduler and deliver on the main thread;
 * this class keeps no state, so the order of the two calls is up to its caller.
 */
package com.veltavan.ddf.module.main.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.veltavan.common.basebean.BaseResponse;

import com.veltavan.ddf.module.main.contract.RegisterByPhoneContract;
import com.veltavan.ddf.network.ServiceFactory;

public class RegisterByPhoneModel implements RegisterByPhoneContract.Model {
    @Override
    public Observable<BaseResponse<Boolean>> sendCode(String account) {
        return ServiceFactory.getAccountService().sendPhoneCode(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The four arguments go to registerByPhone in the same order and without any checks here;
     * whether the code matches is for the server to decide.
     */
    @Override
    public Observable<BaseResponse<String>> register(String account, String code, String password, String country) {
        return ServiceFactory.getAccountService().registerByPhone(account, code, password, country)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
