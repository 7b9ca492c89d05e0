/*
 * Drives phone registration in two steps: sendCode asks the server for an SMS code and calls
 * onCodeSent once it is sent, then register submits the number, code, password and country and
 * calls onRegisterSuccess when accepted. The class keeps no state between the steps, so the screen
 * decides their order and the server decides whether the code fits. Each request is bound to the
 * view's lifecycle, and a refusal or an error only ends in a toast.
 */
package com.veltavan.ddf.module.main.presenter;

import com.veltavan.common.basebean.BaseResponse;

import com.veltavan.ddf.module.main.contract.RegisterByPhoneContract;
import com.veltavan.ddf.network.BaseObserver;

public class RegisterByPhonePresenter extends RegisterByPhoneContract.Presenter {
    public void sendCode(String phone) {
        model.sendCode(phone)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response) {
                        if (response.success()) {
                            // Called only on a successful reply; a refused request only shows the
                            // server's message.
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

    public void register(String account, String code, String password, String country) {
        model.register(account, code, password, country)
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
                        // Failures surfaced by BaseObserver take the same toast path as a refusal.
                        view.showToast(errorMsg);
                    }
                });
    }
}
