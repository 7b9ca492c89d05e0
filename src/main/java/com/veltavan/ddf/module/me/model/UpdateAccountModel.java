/*
 * Backs the account change flow. Two methods ask the account service to send a verification code
 * to a phone number or an e-mail address, and updateAccount sends the old and new account with
 * their codes to the app service. Each request runs on the io scheduler, and results arrive on the
 * Android main thread.
 */
package com.veltavan.ddf.module.me.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.module.me.contract.UpdateAccountContact;
import com.veltavan.ddf.network.ServiceFactory;

/**
 * 修改账号密码 model
 */
public class UpdateAccountModel implements UpdateAccountContact.Model {

    @Override
    public Observable<BaseResponse<Boolean>> sendEmailCode(String email) {
        // Sends a code to an e-mail address. Code requests go to the account service, while
        // updateAccount below uses the app service.
        return ServiceFactory.getAccountService()
                .sendEmailCode(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<Boolean>> sendPhoneCode(String phoneNumber) {
        return ServiceFactory.getAccountService()
                .sendPhoneCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<User>> updateAccount(String oldAccount, String newAccount, String oldCode, String newCode) {
        // The four strings go out in this order, so if a caller swaps the old and new values, they
        // are submitted reversed.
        return ServiceFactory.getAppService()
                .updateAccount(oldAccount, newAccount, oldCode, newCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
