/*
 * Declares the order screen's view callbacks and model calls, and ties them into a presenter base
 * typed on both. Each model call returns an Observable of BaseResponse keyed by an int id, and
 * each view method takes one kind of result.
 */
package com.veltavan.ddf.module.order.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.OrderResult;
import com.veltavan.ddf.bean.PayPalBean;
import com.veltavan.ddf.bean.WXPayBean;

public interface OrderContract {
    interface View extends BaseView {
        void showOrderResult(OrderResult orderResult);
        void showPayUrl(String url);
        void showWxPay(WXPayBean wxPayBean);
        void showPayPal(PayPalBean payPalBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }

    /**
     * The first six calls take one int id, and applyRefund also takes a token and a reason string.
     */
    interface Model extends BaseModel {
        Observable<BaseResponse<OrderResult>> loadOrderDetail(int id);
        Observable<BaseResponse<OrderResult>> loadFactoryOrder(int id);
        Observable<BaseResponse<OrderResult>> loadCompetitionOrder(int id);
        Observable<BaseResponse<String>> requestPayUrl(int id);
        Observable<BaseResponse<WXPayBean>> requestWxPay(int id);
        Observable<BaseResponse<PayPalBean>> requestPayPal(int id);
        Observable<BaseResponse<String>> applyRefund(String token, int orderId, String reason);
    }
}
