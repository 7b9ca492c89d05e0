/*
 * Submits a Research bean as a competition order and fetches its price quote, both through the app
 * service. Each runs on the IO scheduler with results delivered on the Android main thread. The
 * bean's six getters are read when submitResearch is called, not when the Observable is
 * subscribed.
 */
package com.veltavan.ddf.module.service.model;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.Research;
import com.veltavan.ddf.module.service.contract.ResearchContract;
import com.veltavan.ddf.network.ServiceFactory;

public class ResearchModel implements ResearchContract.Model {

    @Override
    public Observable<BaseResponse<Boolean>> submitResearch(Research research) {

        // Arguments follow addCompetitionOrder's parameter order, and a null research throws
        // NullPointerException here, before any request is built.
        return ServiceFactory.getAppService().addCompetitionOrder(research.getClient1_id(), research.getClient2_id(),
                research.getOther(), research.getCompetitionType(), research.getReportType(),
                research.getCost()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<String>> getResearchPrice(int contentType, int serviceConsumingTime, int subContentType, int reportLanguage) {
        // subContentType and reportLanguage go into the same getPrice positions that the factory
        // and shipment models use.
        return ServiceFactory.getAppService().getPrice(contentType, serviceConsumingTime, subContentType, reportLanguage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
