/*
 * Defines the MVP contract for adding a customer. The presenter's addCustomer takes the same seven
 * form values as the model's, and the model returns an RxJava Observable of a boolean server
 * response. The view hears back only through onRequestSuccess, with no data.
 */
package com.veltavan.ddf.module.service.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;

public interface AddCustomerContract {

    interface View extends BaseView {

        void onRequestSuccess();
    }

    interface Model extends BaseModel {

        Observable<BaseResponse<Boolean>> addCustomer(String companyName, String companyAddress,
                                             String linkmanName, String phoneNumber,
                                             String email, int type,
                                             String addressLonglat);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void addCustomer(String companyName, String companyAddress,
                                  String linkmanName, String phoneNumber,
                                  String email, int type,
                                  String addressLonglat);
    }
}
