package com.veltavan.ddf.module.service.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.Shipment;

/**
 * Description: 发运信息
 */
public interface ShipmentContact {

    interface View extends BaseView {

        void showSubmitResult();

        void showPrice(String price);
    }

    interface Model extends BaseModel {

        Observable<BaseResponse<Boolean>> submitShipment(Shipment shipment);

        /**
         * Same arguments and return type as the factory evaluation quote. subContentType is boxed,
         * so it may be null.
         */
        Observable<BaseResponse<String>> getShipmentPrice(int contentType, int serviceConsumingTime, Integer subContentType, int reportLanguage);
    }

    abstract class Present extends BasePresenter<View, Model> {

    }
}
