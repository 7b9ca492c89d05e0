/*
 * Contract for a factory evaluation order. The model submits a Factory bean and, separately,
 * fetches a price quote as a string. The view has one callback for each result, and the presenter
 * class declares nothing of its own.
 */
package com.veltavan.ddf.module.service.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.Factory;

/**
 * Description: 工厂信息
 */
public interface FactoryEvaluationContact {

    interface View extends BaseView {

        void showSubmitResult();

        void showPrice(String price);
    }

    interface Model extends BaseModel {

        /**
         * Yields only a boolean, so showSubmitResult is passed no data back.
         */
        Observable<BaseResponse<Boolean>> submitFactoryEvaluation(Factory factory);

        /**
         * subContentType is boxed, so it may be null here while the others are primitives.
         */
        Observable<BaseResponse<String>> getEvaluationPrice(int contentType, int serviceConsumingTime,
                                                    Integer subContentType, int reportLanguage);
    }

    abstract class FactoryEvaluationPresenter extends BasePresenter<View, Model> {

    }
}
