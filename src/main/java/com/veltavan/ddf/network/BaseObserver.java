/*
 * Base RxJava observer for API calls that shows a loading indicator, routes replies and maps
 * network errors to messages. A response flagged as a login failure clears the stored user, closes
 * all activities and opens LoginActivity. Every other response, successful or not, reaches
 * onSuccess, so subclasses must check success themselves. Errors are mapped to showError messages
 * from string resources or the exception's class name, and an EOFException also logs the user out.
 */
package com.veltavan.ddf.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseApplication;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.app.MyApplication;
import com.veltavan.ddf.module.main.view.activity.LoginActivity;
import com.veltavan.ddf.store.UserStore;

import java.io.EOFException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Description : (统一进行错误处理的观察者)
 */
public abstract class BaseObserver<T extends BaseResponse> implements Observer<T> {

    private BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
        // Loading starts when the observer is constructed, before any subscription happens.
        view.showLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        handleResponse(t);
    }

    /**
     * hideLoading runs here and again in onComplete, so the view's hideLoading has to tolerate
     * repeated calls.
     */
    public void handleResponse(T t) {
        view.hideLoading();
        if (t.success()) {
            onSuccess(t);
        } else {
            if (t.isLogin()) {
                UserStore.clearAll();
                MyApplication.finishAllActivities();
                view.navigateTo(LoginActivity.class);
                view.showToast(BaseApplication.getAppContext().getResources().getString(R.string.Login_expired_please_login_again));
            } else {
                onSuccess(t);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof UnknownHostException) {
            showError(BaseApplication.getAppContext().getResources().getString(R.string.net_error));
            view.hideLoading();
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Only status 500 shows a message; any other HTTP error just hides loading with no
            // error callback.
            if (httpException.code() == 500) {
                showError(BaseApplication.getAppContext().getResources().getString(R.string.server_error));
            }
            view.hideLoading();
        } else if (e instanceof SocketTimeoutException) {
            showError(BaseApplication.getAppContext().getResources().getString(R.string.time_out));
            view.hideLoading();
        } else if (e instanceof EOFException) {
            showError(BaseApplication.getAppContext().getResources().getString(R.string.eof_exception));
            view.hideLoading();
            UserStore.clearAll();
            MyApplication.finishAllActivities();
            view.navigateTo(LoginActivity.class);
            view.showToast(BaseApplication.getAppContext().getResources().getString(R.string.Login_expired_please_login_again));
        } else {
            // Any other failure shows only the exception's simple class name, for example
            // IllegalStateException.
            showError(e.getClass().getSimpleName());
            view.hideLoading();
        }
    }

    @Override
    public void onComplete() {
        view.hideLoading();
    }

    protected abstract void onSuccess(T t);

    protected abstract void showError(String errorMsg);

}
