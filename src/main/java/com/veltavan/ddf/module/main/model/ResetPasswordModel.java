/*
 * Supplies the password reset flow with a code request and the reset request itself, both done on
 * the io scheduler and delivered on the main thread. Because the code request chooses its endpoint
 * from the account text, the presenter can use a single code path for phone and e-mail accounts.
 */
package com.veltavan.ddf.module.main.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.common.utils.RegexUtil;
import com.veltavan.ddf.module.main.contract.ResetPasswordContract;
import com.veltavan.ddf.network.ApiService;
import com.veltavan.ddf.network.ServiceFactory;

public class ResetPasswordModel implements ResetPasswordContract.Model {
    /**
     * One call for both kinds of account: an e-mail address gets its code by e-mail, anything else by SMS.
     */
    @Override
    public Observable<BaseResponse<Boolean>> sendCode(String account) {
        ApiService service = ServiceFactory.getAccountService();
        return (RegexUtil.isEmail(account) ? service.sendEmailCode(account) : service.sendPhoneCode(account))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<Boolean>> resetPassword(String account, String code, String newPassword, String confirmPassword) {
        // Both password fields are sent as typed; nothing here compares them.
        return ServiceFactory.getAccountService().resetPassword(account, code, newPassword, confirmPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
