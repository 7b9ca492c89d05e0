package com.veltavan.ddf.module.me.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.network.BaseObserver;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.module.me.contract.UpdateAccountContact;
import com.veltavan.ddf.store.UserStore;

/**
 * Presenter for changing the account: codes go to the current and the new account (by e-mail
 * through verifyCurrentAccount, by SMS through verifyNewAccount), then the update is submitted.
 */
public class UpdateAccountPresenter extends UpdateAccountContact.Presenter {
    public void verifyCurrentAccount(String account, int type) {
        // type is not sent to the server. It is passed back through setCountdown so the view can
        // tell which check just succeeded.
        model.verifyCode(account).compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                            if (booleanBaseResponse.success()){
                                view.setCountdown(type);
                            }else {
                                view.showToast(booleanBaseResponse.message);
                            }
                    }

                    @Override
                    protected void showError(String error) {
                            view.showToast(error);
                    }
                });
    }

    public void verifyNewAccount(String account, int type) {
        // Same result handling as verifyCurrentAccount, but asks the server to send the code by SMS.
        model.sendCode(account).compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                        if (booleanBaseResponse.success()){
                            view.setCountdown(type);
                        }else {
                            view.showToast(booleanBaseResponse.message);
                        }
                    }

                    @Override
                    protected void showError(String error) {
                        view.showToast(error);
                    }
                });
    }

    public void updateAccount(String account, String verificationCode, String password, String type) {
        // Here type is a String and goes to the server with the code and password. Success keeps
        // the returned user in UserStore, then raises the alert.
        model.updateAccount(account,verificationCode, password, type).compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<User>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<User> userBaseResponse) {
                        if (userBaseResponse.success()){
                            UserStore.saveUser(userBaseResponse.data);
                            view.showAlert();
                        }else {
                            view.showToast(userBaseResponse.message);
                        }
                    }

                    @Override
                    protected void showError(String error) {
                        view.showToast(error);
                    }
                });
    }
}
