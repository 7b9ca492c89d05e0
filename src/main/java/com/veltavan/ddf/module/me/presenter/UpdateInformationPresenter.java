/*
 * Sends an edited User to the server and stores the server's returned copy, not changedUser. Any
 * field the server sets or alters therefore wins. On success the view is told through
 * showUpdateSuccess; a failed response or an error shows a toast.
 */
package com.veltavan.ddf.module.me.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.network.BaseObserver;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.store.UserStore;
import com.veltavan.ddf.module.me.contract.UpdateInformationContact;

public class UpdateInformationPresenter extends UpdateInformationContact.Presenter {

    public void updateInformation(User changedUser) {
        // changedUser is passed whole, and nothing here compares it with the stored user. The
        // model gets every field the caller filled in.
        model.updateInformation(changedUser).compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<User>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<User> userBaseResponse) {

                        if (userBaseResponse.success()) {
                            UserStore.saveUser(userBaseResponse.data);
                            // showUpdateSuccess comes after the save, so the view finds the updated
                            // store when it reacts.
                            view.showUpdateSuccess();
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
