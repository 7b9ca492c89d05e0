/*
 * Sends a new customer's details to the model and reports the outcome to the view. The model's
 * request is tied to the view's lifecycle and subscribed with a BaseObserver built on the view;
 * the reply leads to onRequestSuccess or a toast, and a failure given as an error string is
 * toasted as well.
 */
package com.veltavan.ddf.module.service.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.module.service.contract.AddCustomerContract;
import com.veltavan.ddf.network.BaseObserver;

public class AddCustomerPresenter extends AddCustomerContract.Presenter {
    @Override
    public void addCustomer(String companyName, String companyAddress, String linkmanName, String phoneNumber, String email, int type, String addressLonglat) {
        // Arguments reach the model in the order received; the type and the coordinate string are
        // not checked here.
        model.addCustomer(companyName, companyAddress, linkmanName, phoneNumber, email, type, addressLonglat)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response) {
                        // Success here is decided by the Boolean payload; false or none shows the
                        // server's message instead.
                        if (Boolean.TRUE.equals(response.data)) {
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
