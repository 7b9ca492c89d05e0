/*
 * Loads one page of orders and hands the list to the view. The page comes from the model and is
 * bound to the view's lifecycle. A response whose success flag is false, or a failed request,
 * shows a toast with the message instead.
 */
package com.veltavan.ddf.module.order.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.OrderCommon;
import com.veltavan.ddf.bean.PageBean;
import com.veltavan.ddf.module.order.contract.OrderListContact;
import com.veltavan.ddf.network.BaseObserver;

public class OrderListPresenter extends OrderListContact.Presenter{
    public void loadOrderList(int orderProgress, int pageNum, int pageSize, int userType) {
        model.loadOrderList(orderProgress, pageNum, pageSize, userType)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<PageBean<OrderCommon>>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<PageBean<OrderCommon>> responseBean) {
                        if (responseBean.success()) {
                            // Only the inner list of the page info reaches the view; the paging
                            // fields are dropped here.
                            view.showOrderList(responseBean.data.getPageInfo().getList());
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
