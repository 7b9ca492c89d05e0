/*
 * Drives e-mail registration in two steps: sendEmailCode asks the server for a code and calls
 * onCodeSent once it is sent, then registerByEmail submits the address, code, password and country
 * and calls onRegisterSuccess when accepted. The class keeps no state between the steps, so the
 * screen decides their order and the server decides whether the code fits. Each request is bound
 * to the view's lifecycle, and a refusal or an error only ends in a toast.
 */
package com.veltavan.ddf.module.main.presenter;

import com.veltavan.common.basebean.BaseResponse;

import com.veltavan.ddf.module.main.contract.RegisterByEmailContract;
import com.veltavan.ddf.network.BaseObserver;

public class RegisterByEmailPresenter extends RegisterByEmailContract.Presenter {
    public void sendEmailCode(String email) {
        model.sendCode(email)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response) {
                        if (response.success()) {
                            // Called only when the reply reports success; a refused request leaves
                            // the view with a toast and no onCodeSent.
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

    public void registerByEmail(String email, String code, String password, String country) {
        model.register(email, code, password, country)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<String>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        // The String in the reply is not read; only success() decides the outcome.
                        if (response.success()) {
                            view.onRegisterSuccess();
                        } else {
                            view.showToast(response.message);
                        }
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        // Network or parse failures surfaced by BaseObserver end here, so the view
                        // can't tell them apart from a server refusal except by the text.
                        view.showToast(errorMsg);
                    }
                });
    }
}
