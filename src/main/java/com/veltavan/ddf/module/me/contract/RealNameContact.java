/*
 * Declares the view, presenter and model types for submitting real-name details held in an
 * Identify; the model's one call emits a BaseResponse carrying a Boolean.
 */
package com.veltavan.ddf.module.me.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.Identify;

/**
 * 实名认证 合同类
 */
public interface RealNameContact {

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<RealNameContact.View, RealNameContact.Model> {

    }

    interface Model extends BaseModel {

        /**
         * 提交用户实名认证信息
         */
        Observable<BaseResponse<Boolean>> submitRealName(Identify identify);
    }

}
