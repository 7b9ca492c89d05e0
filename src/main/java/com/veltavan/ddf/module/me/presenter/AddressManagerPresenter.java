/*
 * Loads one page of addresses of a given addresType and deletes single addresses, passing each
 * outcome to the view. Every call is bound to the view's lifecycle. success() on the wrapped
 * response decides between updating the view and showing the server message as a toast.
 */
package com.veltavan.ddf.module.me.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.network.BaseObserver;
import com.veltavan.ddf.bean.Address;
import com.veltavan.ddf.module.me.contract.AddressManagerContact;

import java.util.List;

public class AddressManagerPresenter extends AddressManagerContact.Presenter {

    /**
     * page and pageSize go to the model unchanged. The list in data is passed to showAddresses as
     * received, and nothing here merges it with earlier pages.
     */
    public void loadAddressList(int page, int pageSize, int addresType) {
        model.fetchAddressPage(page, pageSize, addresType).compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<List<Address>>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<List<Address>> listBaseResponse) {
                        if (listBaseResponse.success()) {
                            view.showAddresses(listBaseResponse.data);
                        } else {
                            view.showToast(listBaseResponse.message);
                        }
                    }

                    @Override
                    protected void showError(String error) {
                        view.showToast(error);
                    }
                });

    }


    /**
     * On success the view gets only refreshDone, not the removed id, so updating the shown list is
     * left to the view.
     */
    public void deleteAddress(int addressId) {
        model.deleteAddress(addressId).compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                        if (booleanBaseResponse.success()) {
                            view.refreshDone();
                        } else {
                            view.showToast(booleanBaseResponse.message);
                        }
                    }

                    @Override
                    protected void showError(String error) {
                        // Errors reported to showError are shown as they are, the same as a failed
                        // response's message.
                        view.showToast(error);

                    }
                });

    }
}
