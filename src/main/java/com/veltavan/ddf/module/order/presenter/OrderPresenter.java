/*
 * Runs each order screen request through the model and sends the result to the matching view
 * method. Every request is bound to the view's lifecycle and shares one pattern. A successful
 * response passes its data on, a response whose success flag is false shows its message as a
 * toast, and a failed request shows the error text. applyRefund chains a loadOrderDetail call
 * after it succeeds, so the view gets a second result through showOrderResult.
 */
package com.veltavan.ddf.module.order.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.OrderResult;
import com.veltavan.ddf.bean.PayPalBean;
import com.veltavan.ddf.bean.WXPayBean;
import com.veltavan.ddf.module.order.contract.OrderContract;
import com.veltavan.ddf.network.BaseObserver;

public class OrderPresenter extends OrderContract.Presenter {
    public void loadOrderDetail(int orderId) {
        model.loadOrderDetail(orderId)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<OrderResult>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<OrderResult> responseBean) {
                        // success() decides between passing the data on and showing the server
                        // message, and the data is not checked for null before it is passed on.
                        if (responseBean.success()) {
                            view.showOrderResult(responseBean.data);
                        } else {
                            view.showToast(responseBean.message);
                        }
                    }

                    // Network or parsing failures reach here as text instead of onSuccess, and are
                    // shown the same way as a failed response.
                    @Override
                    protected void showError(String error) {
                        view.showToast(error);
                    }
                });
    }

    public void loadFactoryOrder(int orderId) {
        // loadFactoryOrder and loadCompetitionOrder both end in showOrderResult, so the view cannot
        // tell which request answered.
        model.loadFactoryOrder(orderId)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<OrderResult>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<OrderResult> responseBean) {
                        if (responseBean.success()) {
                            view.showOrderResult(responseBean.data);
                        } else {
                            view.showToast(responseBean.message);
                        }
                    }

                    @Override
                    protected void showError(String error) {
                        view.showToast(error);
                    }
                });
    }

    /**
     * Ends in the same view callback as loadOrderDetail, so a detail load and a competition load
     * cannot be told apart once they answer.
     */
    public void loadCompetitionOrder(int orderId) {
        model.loadCompetitionOrder(orderId)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<OrderResult>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<OrderResult> responseBean) {
                        if (responseBean.success()) {
                            view.showOrderResult(responseBean.data);
                        } else {
                            view.showToast(responseBean.message);
                        }
                    }

                    @Override
                    protected void showError(String error) {
                        view.showToast(error);
                    }
                });
    }

    /**
     * The Alipay request answers with a string, and on success that string is handed to showPayUrl
     * as is.
     */
    public void requestPayUrl(int userId) {
        model.requestPayUrl(userId)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<String>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<String> responseBean) {
                        if (responseBean.success()) {
                            view.showPayUrl(responseBean.data);
                        } else {
                            view.showToast(responseBean.message);
                        }
                    }

                    @Override
                    protected void showError(String error) {
                        view.showToast(error);
                    }
                });
    }

    //微信支付
    public void requestWxPay(int userId) {
        model.requestWxPay(userId)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<WXPayBean>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<WXPayBean> responseBean) {
                        if (responseBean.success()) {
                            view.showWxPay(responseBean.data);
                        } else {
                            view.showToast(responseBean.message);
                        }
                    }

                    @Override
                    protected void showError(String error) {
                        view.showToast(error);
                    }
                });
    }

    /**
     * On success the PayPalBean is handed whole to showPayPal.
     */
    public void requestPayPal(int userId) {
        model.requestPayPal(userId)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<PayPalBean>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<PayPalBean> responseBean) {
                        if (responseBean.success()) {
                            view.showPayPal(responseBean.data);
                        } else {
                            view.showToast(responseBean.message);
                        }
                    }

                    @Override
                    protected void showError(String error) {
                        view.showToast(error);
                    }
                });
    }

    /**
     * On success a toast comes first and a detail reload follows, so the view gets both a toast
     * and a new showOrderResult.
     */
    public void applyRefund(String token, int userId, String orderNo) {
        model.applyRefund(token, userId, orderNo)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<String>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<String> responseBean) {
                        if (responseBean.success()) {
                            view.showToast((responseBean.message));
                            // reload the order after a successful request
                            loadOrderDetail(userId);
                        } else {
                            view.showToast(responseBean.message);
                        }
                    }

                    @Override
                    protected void showError(String error) {
                        view.showToast(error);
                    }
                });
    }
}
