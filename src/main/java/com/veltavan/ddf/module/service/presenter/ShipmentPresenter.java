/*
 * Submits a Shipment record and queries a shipment price through the model, reporting each result
 * to the view. Both methods bind the model's observable to the view's lifecycle and subscribe a
 * BaseObserver built on the view; success() decides between the view callback and a toast of the
 * reply's message, and an error string is toasted. The price query takes subContentType as a
 * nullable Integer, where the research query takes an int.
 */
package com.veltavan.ddf.module.service.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.Shipment;
import com.veltavan.ddf.module.service.contract.ShipmentContact;
import com.veltavan.ddf.network.BaseObserver;

/**
 * Presenter for shipments: saves a Shipment record and queries a quote.
 */
public class ShipmentPresenter extends ShipmentContact.Present {
    /**
     * The Boolean payload is not read; showSubmitResult is reached whenever success() holds, even
     * if data is false.
     */
    public void saveShipment(Shipment shipment) {
        model.submitShipment(shipment)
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
     * subContentType is boxed and may be null; it reaches the model unchanged.
     */
    public void queryShipment(int contentType, int serviceConsumingTime, Integer subContentType, int reportLanguage) {
        model.getShipmentPrice(contentType, serviceConsumingTime, subContentType, reportLanguage)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<String>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        if (response.success()) {
                            // Only a successful response shows the price; other outcomes toast
                            // the message.
                            view.showPrice(response.data);
                        } else {
                            view.showToast(response.message);
                        }
                    }

                    // showPrice is not called here, so the view keeps whatever price it last
                    // received.
                    @Override
                    protected void showError(String error) {
                        view.showToast(error);
                    }
                });
    }
}
