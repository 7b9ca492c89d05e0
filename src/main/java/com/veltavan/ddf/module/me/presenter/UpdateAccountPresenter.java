package com.veltavan.ddf.module.me.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.network.BaseObserver;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.module.me.contract.UpdateAccountContact;
import com.veltavan.ddf.store.UserStore;

/**
 * Presenter for changing the account: codes go to the current and the new account (by e-mail
 * through sendEmailCode, by SMS through sendPhoneCode), then the update is submitted.
 */
public class UpdateAccountPresenter extends UpdateAccountContact.Presenter {
    public void sendEmailCode(String email, int type) {
        // type is not sent to the server. It is passed back through setCountdown so the view can
        // tell which check just succeeded.
        model.sendEmailCode(email).compose(getLifecycleProvider().bindToLifecycle())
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

    public void sendPhoneCode(String phone, int type) {
        // Same result handling as sendEmailCode, but asks the server to send the code by SMS.
        model.sendPhoneCode(phone).compose(getLifecycleProvider().bindToLifecycle())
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

    public void updateAccount(String oldAccount, String newAccount, String oldCode, String newCode) {
        // The old and the new account go to the server with the code each received. Success keeps
        // the returned user in UserStore, then raises the alert.
        model.updateAccount(oldAccount,newAccount, oldCode, newCode).compose(getLifecycleProvider().bindToLifecycle())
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
