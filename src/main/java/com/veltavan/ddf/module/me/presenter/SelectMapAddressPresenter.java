/*
 * Sends a map coordinate and its address text to the model. The server returns the updated user,
 * which is saved to UserStore on success along with the view's alert. Failures show a toast.
 */
package com.veltavan.ddf.module.me.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.network.BaseObserver;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.store.UserStore;
import com.veltavan.ddf.module.me.contract.SelectMapAddressContact;

public class SelectMapAddressPresenter extends SelectMapAddressContact.Presenter {

    public void saveMapAddress(String mapCoordinate, String mapAddress) {
        // Saves the picked map location together with the address text shown for it.
        model.saveMapAddress(mapCoordinate, mapAddress).compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<User>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<User> userBaseResponse) {
                        if (userBaseResponse.success()) {
                            // The alert is raised first, and the returned user is saved right
                            // after it in the same callback.
                            view.showAlert();
                            UserStore.saveUser(userBaseResponse.data);
                        } else {
                            view.showToast(userBaseResponse.message);
                        }
                    }

                    @Override
                    protected void showError(String error) {
                        // The error string is shown unchanged, the same as a failed response's
                        // message.
                        view.showToast(error);
                    }
                });
    }
}
