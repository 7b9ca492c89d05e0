/*
 * Turns a Factory bean into the app service's addFactoryOrder request and fetches a quote through
 * getPrice. Both requests are subscribed on the IO scheduler and deliver their results on the
 * Android main thread.
 */
package com.veltavan.ddf.module.service.model;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.Factory;
import com.veltavan.ddf.module.service.contract.FactoryEvaluationContact;
import com.veltavan.ddf.network.ServiceFactory;

public class FactoryEvaluationModel implements FactoryEvaluationContact.Model {

    @Override
    public Observable<BaseResponse<Boolean>> submitFactoryEvaluation(Factory factory) {
        // The nine getters follow addFactoryOrder's parameter order, and swapping two of the same
        // type would still compile while sending values to the wrong fields. They are read when
        // this method is called, so a null factory throws NullPointerException before any
        // Observable exists.
        return ServiceFactory.getAppService().addFactoryOrder(factory.getClient1_id(), factory.getClient2_id(),
                factory.getTradeType(), factory.getProduct(), factory.getServiceTime(), factory.getConsuming(),
                factory.getOther(), factory.getReportType(), factory.getCost())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<String>> getEvaluationPrice(int contentType, int serviceConsumingTime, Integer subContentType, int reportLanguage) {
        // Shares getPrice with the research and shipment models. subContentType and reportLanguage
        // fill its last two positions.
        return ServiceFactory.getAppService().getPrice(contentType, serviceConsumingTime, subContentType, reportLanguage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
