/*
 * Updates the avatar from a photo URL and keeps UserStore in step with the user the server
 * returns. Only failures reach the view, as a toast with the server message or the error string.
 */
package com.veltavan.ddf.module.me.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.network.BaseObserver;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.store.UserStore;
import com.veltavan.ddf.module.me.contract.PersonalInformationContact;

public class PersonalInformationPresenter extends PersonalInformationContact.Presenter {

    /**
     * Saves the uploaded photo URL as the avatar and stores the updated user. Nothing is shown on success.
     */
    public void updatePhoto(String photoUrl) {
        model.updatePhoto(photoUrl).compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<User>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<User> userBaseResponse) {
                        if (userBaseResponse.success()) {
                            // The stored user is replaced by the server's copy, so other screens
                            // that read UserStore pick up the change without fetching again.
                            UserStore.saveUser(userBaseResponse.data);
                        } else {
                            view.showToast(userBaseResponse.message);
                        }
                    }

                    @Override
                    protected void showError(String error) {
                        // Errors take the same toast path as a failed response.
                        view.showToast(error);
                    }
                });
    }
}
