/*
 * Declares the view, presenter and model types for listing and deleting saved addresses. The model
 * fetches one page of addresses or deletes one by id, and the view receives a list to show and a
 * signal that a refresh has ended.
 */
package com.veltavan.ddf.module.me.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.Address;

import java.util.List;

/**
 * 管理个人地址
 */
public interface AddressManagerContact {

    interface View extends BaseView {

        void showAddresses(List<Address> addresses);

        void refreshDone();

    }

    abstract class Presenter extends BasePresenter<AddressManagerContact.View, AddressManagerContact.Model> {

    }

    interface Model extends BaseModel {

        /**
         * 删除用户关联地址
         * @param id 地址ID
         */
        Observable<BaseResponse<Boolean>> deleteAddress(int id);

        /**
         * 分页获取常用地址列表
         * @param labelType 地址类型标志
         */
        Observable<BaseResponse<List<Address>>> fetchAddressPage(int pageNum, int pageSize, int labelType);
    }

}
