/*
 * Implements the order contract by forwarding each call to one app service request. Every
 * Observable is subscribed on the IO scheduler and observed on the main thread, so presenters can
 * update views directly.
 */
package com.veltavan.ddf.module.order.model;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.OrderResult;
import com.veltavan.ddf.bean.PayPalBean;
import com.veltavan.ddf.bean.WXPayBean;
import com.veltavan.ddf.module.order.contract.OrderContract;
import com.veltavan.ddf.network.ServiceFactory;

public class OrderModel implements OrderContract.Model {
    @Override
    public Observable<BaseResponse<OrderResult>> loadOrderDetail(int id) {
        return ServiceFactory.getAppService().getMonitorOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<OrderResult>> loadFactoryOrder(int id) {
        return ServiceFactory.getAppService().getFactoryOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<OrderResult>> loadCompetitionOrder(int id) {
        return ServiceFactory.getAppService().getCompetitionOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<String>> requestPayUrl(int userId) {
        return ServiceFactory.getAppService().createAlipayPay(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<WXPayBean>> requestWxPay(int id) {
        return ServiceFactory.getAppService().createWechatPay(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<PayPalBean>> requestPayPal(int id) {
        return ServiceFactory.getAppService().createPaypalPay(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<String>> applyRefund(String token, int userId, String orderNo) {
        return ServiceFactory.getAppService().verifyPaypalPay(token, userId, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
