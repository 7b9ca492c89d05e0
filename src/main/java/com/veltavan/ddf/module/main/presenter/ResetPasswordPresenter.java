/*
 * Runs the password reset flow: a code request followed by the reset request, each bound to the
 * view's lifecycle and reported to the view as onCodeSent or onResetSuccess, with refusals and
 * errors shown as toasts. The two public code methods both funnel into one private request,
 * because the model, not this class, chooses between e-mail and SMS.
 */
package com.veltavan.ddf.module.main.presenter;

import com.veltavan.common.basebean.BaseResponse;

import com.veltavan.ddf.module.main.contract.ResetPasswordContract;
import com.veltavan.ddf.network.BaseObserver;

public class ResetPasswordPresenter extends ResetPasswordContract.Presenter {
    public void sendEmailCode(String email) {
        sendCode(email);
    }

    public void sendSmsCode(String phone) {
        sendCode(phone);
    }

    private void sendCode(String account) {
        model.sendCode(account)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response) {
                        if (response.success()) {
                            view.onCodeSent();
                        } else {
                            view.showToast(response.message);
                        }
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        view.showToast(errorMsg);
                    }
                });
    }

    /**
     * Both passwords go to the server unchanged; this presenter does not compare them.
     */
    public void resetPassword(String account, String code, String password, String confirmPassword) {
        model.resetPassword(account, code, password, confirmPassword)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response) {
                        if (response.success()) {
                            // onResetSuccess is only reached when the server accepts; the login
                            // itself is not touched here.
                            view.onResetSuccess();
                        } else {
                            view.showToast(response.message);
                        }
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        view.showToast(errorMsg);
                    }
                });
    }
}
