/*
 * Start screen that asks for phone-state and external-storage permissions, then after a one-second
 * pause opens either the login screen or the main screen. The request result arrives in
 * onRequestPermissionsResult and is handed to EasyPermissions. EasyPermissions then calls
 * onPermissionsGranted or onPermissionsDenied, and both lead to jumpToNextPage. The choice of next
 * screen depends only on the token returned by UserStore.
 */
package com.veltavan.ddf.module.main.view.activity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.veltavan.ddf.R;
import com.veltavan.ddf.store.UserStore;
import com.trello.rxlifecycle2.components.RxActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class SplashActivity extends RxActivity implements EasyPermissions.PermissionCallbacks {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //读取手机信息存储权限申请
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permissions)) {

        }
        // The request is made on every creation with request code 1. It carries the rationale
        // string for EasyPermissions to show if an explanation is needed.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 1, permissions)
                .setRationale(getResources().getString(R.string.report_push_permission))
                .build());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * onPermissionsGranted and onPermissionsDenied both call jumpToNextPage, so either callback leads to the same
     * navigation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        jumpToNextPage();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        jumpToNextPage();
    }

    public void jumpToNextPage() {
        // Emits a single value, delays it one second on the main thread and navigates in the
        // consumer. bindToLifecycle disposes the chain at the matching lifecycle end event, so a
        // screen closed during the delay starts nothing.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                e.onNext(1);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        Intent intent = null;
                        // A stored token equal to the literal "token" sends the user to login; any
                        // other value goes to the main screen.
                        if (UserStore.getToken().equals("token")) {
                            intent = new Intent(SplashActivity.this, LoginActivity.class);
                        } else {
                            intent = new Intent(SplashActivity.this, MainActivity.class);
                        }
                        SplashActivity.this.startActivity(intent);
                        // Finishing removes the splash screen from the back stack, so pressing
                        // back on the next screen does not return here.
                        SplashActivity.this.finish();
                    }
                });
    }
}
