/*
 * Sends both values to the model in one call. On success it replaces the stored user with the
 * server's returned copy before raising the alert. Failures and errors become toasts.
 */
package com.veltavan.ddf.module.me.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.network.BaseObserver;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.store.UserStore;
import com.veltavan.ddf.module.me.contract.BindPhoneEmailContact;

/**
 * Presenter that binds a phone number and/or an email to the account.
 */
public class BindPhoneEmailPresenter extends BindPhoneEmailContact.Presenter {

    public void bindPhoneEmail(String phone, String email) {
        model.bindPhoneEmail(phone,email).compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<User>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<User> userBaseResponse) {
                        if (userBaseResponse.success()) {
                            // Saving before showAlert means anything the alert leads to reads the
                            // server's returned user from UserStore, not the previous one.
                            UserStore.saveUser(userBaseResponse.data);
                            view.showAlert();
                        } else {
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
