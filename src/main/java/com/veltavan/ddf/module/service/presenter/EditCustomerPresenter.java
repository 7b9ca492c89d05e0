/*
 * Sends edited details for an existing customer id to the model and reports back to the view:
 * showUpdateResult when the reply passes success(), otherwise the reply's message or the error
 * string as a toast.
 */
package com.veltavan.ddf.module.service.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.module.service.contract.EditCustomerContact;
import com.veltavan.ddf.network.BaseObserver;

public class EditCustomerPresenter extends EditCustomerContact.Presenter {
    public void editCustomer(int customerId, String companyName, String companyAddress, String linkmanName, String phoneNumber, String email) {
        // Unlike adding, no customer type or coordinates are sent; the request ends with the
        // view's lifecycle.
        model.updateCustomer(customerId, companyName, companyAddress, linkmanName, phoneNumber, email)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response) {
                        if (response.success()) {
                            view.showUpdateResult();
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
