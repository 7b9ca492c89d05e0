/*
 * Sends a Qualification to the app service by unpacking its fields into separate request
 * arguments. The request runs on the io scheduler, and the Boolean response is delivered on the
 * main thread.
 */
package com.veltavan.ddf.module.me.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.Qualification;
import com.veltavan.ddf.module.me.contract.QualificationContact;
import com.veltavan.ddf.network.ServiceFactory;

/**
 * 任务认证 model
 */
public class QualificationModel implements QualificationContact.Model {

    @Override
    public Observable<BaseResponse<Boolean>> submitQualification(Qualification qualification) {
        // The seven values must stay in this order to match the parameters of addUserAptitude, and
        // a null qualification throws before any request is made.
        return ServiceFactory.getAppService()
                .addUserAptitude(qualification.getIsEmployee(),
                        qualification.getCompanyName(),
                        qualification.getEducation(),
                        qualification.getGoodAtService(),
                        qualification.getEmployYear(),
                        qualification.getWorkExperience(),
                        qualification.getGoodAtIndustry())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
