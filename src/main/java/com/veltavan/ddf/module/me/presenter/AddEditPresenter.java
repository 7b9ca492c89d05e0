/*
 * Sends a new address, or an edit of an existing one, to the model and reports the result to the
 * view. Both methods use the same rule: when success() is true on the wrapped response, the view's
 * alert is raised. A failed response shows the server message as a toast, and so does any error
 * string passed to showError.
 */
package com.veltavan.ddf.module.me.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.network.BaseObserver;
import com.veltavan.ddf.module.me.contract.AddEditAddressContact;

public class AddEditPresenter extends AddEditAddressContact.Presenter {

    /**
     * Creates an address of the given addresType. Nothing is kept locally, so the view learns of
     * success only through showAlert.
     */
    public void submitAddress(String address, int addresType) {
        // bindToLifecycle ties the subscription to the view's lifecycle provider, so the result is
        // dropped once that lifecycle ends.
        model.addAddress(address, addresType).compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                        if (booleanBaseResponse.success()) {
                            view.showAlert();
                        } else {
                            view.showToast(booleanBaseResponse.message);
                        }
                    }

                    @Override
                    protected void showError(String error) {
                        view.showToast(error);
                    }
                });
    }

    /**
     * id picks the existing record to overwrite; the rest is handled as in submitAddress.
     */
    public void updateAddress(int id, String address, int addresType) {
        model.updateAddress(id, address, addresType).compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                        if (booleanBaseResponse.success()) {
                            view.showAlert();
                        } else {
                            view.showToast(booleanBaseResponse.message);
                        }
                    }

                    @Override
                    protected void showError(String error) {
                        view.showToast(error);
                    }
                });
    }
}
