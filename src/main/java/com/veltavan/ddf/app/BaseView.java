/*
 * Screen operations that presenters call, implemented by BaseActivity and BaseFragment.
 */
package com.veltavan.ddf.app;

public interface BaseView {
    void showLoading();
    void hideLoading();
    void showAlert();
    void showToast(String message);
    void navigateTo(Class clazz);
}
