/*
 * Runs a login through the model and turns the reply into view actions: an accepted login is
 * stored and leads to MainActivity, while a refused login or a failure only shows a toast. The
 * subscription is bound to the screen's lifecycle, so it is disposed when the screen reaches the
 * matching end of its lifecycle and no callback reaches a finished view.
 */
package com.veltavan.ddf.module.main.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.LoginResult;
import com.veltavan.ddf.store.UserStore;
import com.veltavan.ddf.module.main.contract.LoginContract;
import com.veltavan.ddf.module.main.view.activity.MainActivity;
import com.veltavan.ddf.network.BaseObserver;

public class LoginPresenter extends LoginContract.Presenter {
    /**
     * A good login keeps the token (SplashActivity reads it to skip this screen) and the user, then opens Main.
     */
    public void login(String username, String password) {
        model.login(username, password)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<LoginResult>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<LoginResult> response) {
                        // Reaching onSuccess only means a reply arrived; success() decides whether
                        // the login was accepted, and on refusal the server's own message is
                        // shown.
                        if (response.success()) {
                            UserStore.saveToken(response.data.getToken());
                            // The user is saved after the token, so by the time UserStore posts
                            // its UserEvent for this user, the token is already stored.
                            UserStore.saveUser(response.data.getUser());
                            view.navigateTo(MainActivity.class);
                        } else {
                            view.showToast(response.message);
                        }
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        // Errors reported by BaseObserver as text get the same toast as a refused
                        // login, and nothing is stored.
                        view.showToast(errorMsg);
                    }
                });
    }
}
