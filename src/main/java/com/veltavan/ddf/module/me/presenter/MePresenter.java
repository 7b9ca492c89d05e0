/*
 * Gives the profile screen a user from two sources: a cached copy from the model, and a fresh one
 * fetched with a token. Both paths end in showUser, so the view draws either one the same way.
 * Only the fetch can fail visibly, through a toast.
 */
package com.veltavan.ddf.module.me.presenter;

import io.reactivex.functions.Consumer;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.network.BaseObserver;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.module.me.contract.MeContract;

public class MePresenter extends MeContract.Presenter {

    /**
     * The cached value is a bare User, not a BaseResponse, so there is no success check or toast.
     * Each emitted user goes straight to showUser.
     */
    public void loadUser() {
        model.getCachedUser().compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        view.showUser(user);
                    }
                });
    }

    /**
     * token goes to the model as given. A failed response shows its message and does not call
     * showUser, so the current display stays as it was.
     */
    public void loadUserInfo(String token) {
        model.fetchUserInfo(token).compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<User>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<User> userBaseResponse) {
                        if (userBaseResponse.success()) {
                            view.showUser(userBaseResponse.data);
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
