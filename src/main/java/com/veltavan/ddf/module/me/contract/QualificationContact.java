/*
 * Declares the view, presenter and model types for submitting a Qualification; the model sends it
 * in one call whose response carries a Boolean, and the view adds nothing beyond BaseView.
 */
package com.veltavan.ddf.module.me.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.Qualification;

/**
 * 任务认证 合同类
 */
public interface QualificationContact {

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<QualificationContact.View, QualificationContact.Model> {

    }

    interface Model extends BaseModel {

        /**
         * 提交用户任务者认证信息
         */
        Observable<BaseResponse<Boolean>> submitQualification(Qualification qualification);
    }
}
