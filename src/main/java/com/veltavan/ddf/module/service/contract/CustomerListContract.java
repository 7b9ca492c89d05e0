package com.veltavan.ddf.module.service.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.Customer;

import java.util.List;

public interface CustomerListContract {

    interface View extends BaseView {

        void showCustomers(List<Customer> customers);

        void onRequestSuccess();
    }

    interface Model extends BaseModel {

        /**
         * page and pageSize select one page. The model unwraps the paged response so only the list
         * reaches the view.
         */
        Observable<BaseResponse<List<Customer>>> getCustomerPage(int page, int pageSize,
                                                        int type);

        /**
         * id selects the customer to remove, and the result comes back as Boolean data.
         */
        Observable<BaseResponse<Boolean>> deleteCustomer(int id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }
}
