/*
 * Loads one page of customers and deletes a customer through the model, passing results to the
 * view. Each request is bound to the view's lifecycle and handled by a BaseObserver built on the
 * view; a reply that passes success() goes on to the view, and any other reply or error string is
 * toasted. Deleting does not touch the list itself: only onRequestSuccess is called, and the view
 * decides what follows.
 */
package com.veltavan.ddf.module.service.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.Customer;
import com.veltavan.ddf.module.service.contract.CustomerListContract;
import com.veltavan.ddf.network.BaseObserver;

import java.util.List;

public class CustomerListPresenter extends CustomerListContract.Presenter {
    /**
     * response.data is handed to showCustomers as is, so the view receives exactly the page the
     * server returned.
     */
    public void loadCustomers(int page, int pageSize, int type) {
        model.getCustomerPage(page, pageSize, type)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<List<Customer>>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<List<Customer>> response) {
                        if (response.success()) {
                            view.showCustomers(response.data);
                        } else {
                            view.showToast(response.message);

                        }
                    }

                    @Override
                    protected void showError(String error) {
                        view.showToast(error);
                    }
                });
    }

    /**
     * A successful delete reports onRequestSuccess with no data; the Boolean payload itself is not
     * read.
     */
    public void deleteCustomer(int customerId) {
        model.deleteCustomer(customerId)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response) {
                        if (response.success()) {
                            view.onRequestSuccess();
                        } else {
                            view.showToast(response.message);
                        }
                    }

                    @Override
                    protected void showError(String error) {
                        view.showToast(error);
                    }
                });
    }
}
