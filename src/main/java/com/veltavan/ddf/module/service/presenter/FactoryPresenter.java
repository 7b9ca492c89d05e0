package com.veltavan.ddf.module.service.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.Factory;
import com.veltavan.ddf.module.service.contract.FactoryEvaluationContact;
import com.veltavan.ddf.network.BaseObserver;

/**
 * Presenter for factory evaluation: saves a Factory record and requests an evaluation quote.
 */
public class FactoryPresenter extends FactoryEvaluationContact.FactoryEvaluationPresenter {
    public void saveFactory(Factory factory) {
       // Bound to the screen's lifecycle, so results arriving after the screen ends are not
       // delivered.
       model.submitFactoryEvaluation(factory)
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
     * subContentType is boxed and may be null; it is handed to the model as is, unlike the int
     * arguments.
     */
    public void queryFactoryEvaluation(int contentType, int serviceConsumingTime, Integer subContentType, int reportLanguage) {
        model.getEvaluationPrice(contentType, serviceConsumingTime, subContentType, reportLanguage)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<String>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        if (response.success()) {
                            // The price arrives as a String payload and is shown as given.
                            view.showPrice(response.data);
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
