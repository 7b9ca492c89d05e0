/*
 * Declares the order list's view callback, presenter base and model call. The model returns one
 * page of OrderCommon items, and the view takes them as a plain list.
 */
package com.veltavan.ddf.module.order.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.OrderCommon;
import com.veltavan.ddf.bean.PageBean;

import java.util.List;

public interface OrderListContact {
    interface View extends BaseView {
        void showOrderList(List<OrderCommon> orderCommonList);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }

    interface Model extends BaseModel {
        /**
         * The page is picked by pageNum and pageSize, and the list is filtered by orderProgress
         * and userType.
         */
        Observable<BaseResponse<PageBean<OrderCommon>>> loadOrderList(int orderProgress, int pageNum, int pageSize, int userType);
    }
}
