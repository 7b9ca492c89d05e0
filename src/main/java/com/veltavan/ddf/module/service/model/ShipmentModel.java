/*
 * Sends a Shipment bean as a monitor order and fetches its price quote. Both requests are
 * subscribed on the IO scheduler and deliver their results on the Android main thread.
 */
package com.veltavan.ddf.module.service.model;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.Shipment;
import com.veltavan.ddf.module.service.contract.ShipmentContact;
import com.veltavan.ddf.network.ServiceFactory;

public class ShipmentModel implements ShipmentContact.Model {

    @Override
    public Observable<BaseResponse<Boolean>> submitShipment(Shipment shipment) {
        // The twelve getters follow addMonitorOrder's parameter order and are read when
        // submitShipment is called, not at subscription. A null shipment throws
        // NullPointerException here, and reordering two getters of the same type would still
        // compile but send values to the wrong fields.
        return ServiceFactory.getAppService().addMonitorOrder(shipment.getClient1_id(), shipment.getClient2_id(),
                shipment.getTradeType(), shipment.getProduct(), shipment.getModel(),
                shipment.getNumber(), shipment.getContainer(), shipment.getServiceTime(),
                shipment.getConsuming(), shipment.getOther(), shipment.getReportType(),
                shipment.getCost())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<String>> getShipmentPrice(int contentType, int serviceConsumingTime, Integer subContentType, int reportLanguage) {
        // The same request as the factory evaluation quote. Both pass subContentType and
        // reportLanguage straight to getPrice.
        return ServiceFactory.getAppService().getPrice(contentType, serviceConsumingTime, subContentType, reportLanguage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
