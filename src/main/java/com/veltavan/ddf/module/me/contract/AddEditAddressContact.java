/*
 * Declares the view, presenter and model types for adding or editing a saved address. The
 * presenter is typed on this view and model, and both model calls emit a BaseResponse carrying a
 * Boolean.
 */
package com.veltavan.ddf.module.me.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;

/**
 * 关联地址 约束类
 */
public interface AddEditAddressContact {

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<AddEditAddressContact.View, AddEditAddressContact.Model> {

    }

    interface Model extends BaseModel {

        /**
         * 添加常用地址
         * @param address 地址
         * @param labelType 地址类型标志
         */
        Observable<BaseResponse<Boolean>> addAddress(String address, int labelType);

        /**
         * 修改常用地址
         */
        Observable<BaseResponse<Boolean>> updateAddress(int id, String address, int labelType);
    }
}
