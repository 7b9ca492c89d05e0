package com.veltavan.ddf.module.me.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.User;

/**
 * 地图选址 契约类
 */
public interface SelectMapAddressContact {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<SelectMapAddressContact.View, SelectMapAddressContact.Model> {
    }

    /**
     * The coordinate ("longitude,latitude") and the address are passed as strings, and the server
     * answers with a User.
     */
    interface Model extends BaseModel {

        /**
         * 设置默认地址（常用地址）
         */
        Observable<BaseResponse<User>> saveMapAddress(String mapCoordinate, String mapAddress);
    }

}
