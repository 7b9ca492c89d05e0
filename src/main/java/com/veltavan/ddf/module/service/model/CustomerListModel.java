/*
 * Supplies the customer list and delete requests. getCustomerPage fetches one page from the app
 * service and reshapes the paged response into a plain list response that keeps the server's code
 * and message. deleteCustomer forwards the id unchanged. Both run the request on the IO scheduler
 * and deliver results on the main thread.
 */
package com.veltavan.ddf.module.service.model;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.Customer;
import com.veltavan.ddf.bean.PageBean;
import com.veltavan.ddf.module.service.contract.CustomerListContract;
import com.veltavan.ddf.network.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

public class CustomerListModel implements CustomerListContract.Model {


    @Override
    public Observable<BaseResponse<List<Customer>>> getCustomerPage(int page, int pageSize, int type) {
        // The map sits after observeOn, so the unwrapping runs on the main thread; it only moves
        // references into a new object.
        return ServiceFactory.getAppService().getCustomerList(page, pageSize, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Function<BaseResponse<PageBean<Customer>>, BaseResponse<List<Customer>>>() {
                    @Override
                    public BaseResponse<List<Customer>> apply(BaseResponse<PageBean<Customer>> pageBeanBaseResponse) throws Exception {

                        // 取出分页数据中的列表，包装成新的响应
                        PageBean<Customer> pageBean = pageBeanBaseResponse.data;
                        // A refused request carries no data or page info; it yields an empty list,
                        // so the code and message below still reach the caller.
                        List<Customer> customers = pageBean == null || pageBean.getPageInfo() == null
                                ? new ArrayList<Customer>() : pageBean.getPageInfo().getList();

                        // A new BaseResponse is built because the data type changes from PageBean
                        // to List. A page holding ten customers, for example, comes out with the
                        // same code and message and those same ten customers as data.
                        BaseResponse<List<Customer>> result = new BaseResponse<>();
                        result.setCode(pageBeanBaseResponse.code);
                        result.setMessage(pageBeanBaseResponse.message);
                        result.setData(customers);
                        return result;
                    }
                });
    }

    @Override
    public Observable<BaseResponse<Boolean>> deleteCustomer(int id) {
        return ServiceFactory.getAppService().deleteCustomer(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
