/*
 * Fetches one page of orders through the app service. Work runs on the RxJava IO scheduler and
 * results are delivered on the Android main thread.
 */
package com.veltavan.ddf.module.order.model;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.OrderCommon;
import com.veltavan.ddf.bean.PageBean;
import com.veltavan.ddf.module.order.contract.OrderListContact;
import com.veltavan.ddf.network.ServiceFactory;

public class OrderListModel implements OrderListContact.Model {
    @Override
    public Observable<BaseResponse<PageBean<OrderCommon>>> loadOrderList(int orderProgress, int pageNum, int pageSize, int userType) {
        // The arguments go to getOrderInfoList unchanged and in the same order.
        return ServiceFactory.getAppService().getOrderInfoList(orderProgress, pageNum, pageSize, userType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
