/*
 * Connects MainContact's model and view for one request: the version record for a type is fetched,
 * bound to the view's lifecycle, and passed to showShareAppMsg only when the reply reports
 * success. A refused reply shows the server's message and a failure shows the error text, both as
 * toasts.
 */
package com.veltavan.ddf.module.main.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.ShareAppMsg;
import com.veltavan.ddf.module.main.contract.MainContact;
import com.veltavan.ddf.network.BaseObserver;

public class MainPresenter extends MainContact.Presenter {
    /**
     * Asks the server for the newest version of the app of that type; the view decides whether to offer it.
     */
    public void requestAppInfo(int type) {
        model.getShareAppMsg(type)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<ShareAppMsg>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<ShareAppMsg> response) {
                        if (response.success()) {
                            // response.data is handed over as is, without a null check here.
                            view.showShareAppMsg(response.data);
                        } else {
                            view.showToast(response.message);
                        }
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        view.showToast(errorMsg);
                    }
                });
    }
}
