package com.veltavan.ddf.module.order.model;

import a.a.a.b.a_2;
import a.a.l;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.OrderResult;
import com.veltavan.ddf.bean.PayPalBean;
import com.veltavan.ddf.bean.WXPayBean;
import com.veltavan.ddf.module.order.contract.OrderContract;
import com.veltavan.ddf.network.ServiceFactory;

/**
 * Every method wraps one service call with the same subscribeOn/observeOn pair, so presenters get
 * results on one thread. A new method should keep that pair.
 */
public class OrderModel implements OrderContract.Model {
    @Override
    public l<BaseResponse<OrderResult>> loadOrderDetail(int id) {
        return ServiceFactory.getAppService().getOrderDetail(id)
                .subscribeOn(a.a.i.a_2.b())
                .observeOn(a_2.a());
    }

    @Override
    public l<BaseResponse<OrderResult>> createOrder(int id) {
        return ServiceFactory.getAppService().createOrder(id)
                .subscribeOn(a.a.i.a_2.b())
                .observeOn(a_2.a());
    }

    @Override
    public l<BaseResponse<OrderResult>> payOrder(int id) {
        return ServiceFactory.getAppService().payOrder(id)
                .subscribeOn(a.a.i.a_2.b())
                .observeOn(a_2.a());
    }

    @Override
    public l<BaseResponse<String>> requestPayUrl(int userId) {
        return ServiceFactory.getAppService().getPayUrl(userId)
                .subscribeOn(a.a.i.a_2.b())
                .observeOn(a_2.a());
    }

    @Override
    public l<BaseResponse<WXPayBean>> requestWxPay(int id) {
        return ServiceFactory.getAppService().getWxPay(id)
                .subscribeOn(a.a.i.a_2.b())
                .observeOn(a_2.a());
    }

    @Override
    public l<BaseResponse<PayPalBean>> requestPayPal(int id) {
        return ServiceFactory.getAppService().getPayPal(id)
                .subscribeOn(a.a.i.a_2.b())
                .observeOn(a_2.a());
    }

    /**
     * The three arguments go to the service in the order received.
     */
    @Override
    public l<BaseResponse<String>> applyRefund(String token, int userId, String orderNo) {
        return ServiceFactory.getAppService().applyRefund(token, userId, orderNo)
                .subscribeOn(a.a.i.a_2.b())
                .observeOn(a_2.a());
    }
}
