/*
 * Submits a Research record and asks the model for a research price, forwarding each result to the
 * view. Both requests follow the same path: the model's observable is bound to the view's
 * lifecycle, a BaseObserver built on the view receives the reply, and success() picks between the
 * view callback and a toast of the server's message. A failure given as an error string is toasted
 * too. The two calls share no state, so they may be made in any order.
 */
package com.veltavan.ddf.module.service.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.Research;
import com.veltavan.ddf.module.service.contract.ResearchContract;
import com.veltavan.ddf.network.BaseObserver;

/**
 * Presenter for research data: saves a Research record and queries a quote.
 */
public class ResearchPresenter extends ResearchContract.ResearchPresenter {
    /**
     * The record is passed as given; showSubmitResult takes no data, so the Boolean payload is not
     * read.
     */
    public void saveResearch(Research research) {
        model.submitResearch(research)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> response) {
                        if (response.success()) {
                            view.showSubmitResult();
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
     * The four values go to the model's price query in the order received.
     */
    public void queryResearch(int contentType, int serviceConsumingTime, int subContentType, int reportLanguage) {
        model.getResearchPrice(contentType, serviceConsumingTime, subContentType, reportLanguage)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<String>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        if (response.success()) {
                            // The price string is passed to the view only when the response
                            // reports success.
                            view.showPrice(response.data);
                        } else {
                            view.showToast(response.message);
                        }
                    }

                    // Errors reach the user only as toast text; showPrice is not called, so the
                    // price view is left unchanged.
                    @Override
                    protected void showError(String error) {
                        view.showToast(error);
                    }
                });
    }
}
