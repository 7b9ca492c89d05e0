package com.veltavan.ddf.module.service.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.Research;

public interface ResearchContract {

    interface View extends BaseView {

        void showSubmitResult();

        void showPrice(String price);
    }


    interface Model extends BaseModel {

        Observable<BaseResponse<Boolean>> submitResearch(Research research);

        /**
         * Takes subContentType as an int, but the model sends it through the same getPrice call
         * that the factory and shipment quotes use.
         */
        Observable<BaseResponse<String>> getResearchPrice(int contentType, int serviceConsumingTime,
                                                  int subContentType, int reportLanguage);
    }


    abstract class ResearchPresenter extends BasePresenter<View, Model> {

    }
}
