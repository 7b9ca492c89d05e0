package com.veltavan.ddf.module.me.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.Address;
import com.veltavan.ddf.bean.PageBean;
import com.veltavan.ddf.module.me.contract.AddressManagerContact;
import com.veltavan.ddf.network.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理 model
 */
public class AddressManagerModel implements AddressManagerContact.Model {

    /**
     * The request runs on Schedulers.io() and results arrive on the main thread, so the map step
     * below also runs on the main thread.
     */
    @Override
    public Observable<BaseResponse<List<Address>>> fetchAddressPage(int pageNum, int pageSize, int type) {
        return ServiceFactory.getAppService()
                .getAddressList(pageNum, pageSize, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResponse<PageBean<Address>>, BaseResponse<List<Address>>>() {
                    @Override
                    public BaseResponse<List<Address>> apply(BaseResponse<PageBean<Address>> pageBeanBaseResponse) throws Exception {
                        // A refused request (e.g. an expired login) carries no data or page info;
                        // it yields an empty list, so its code and message still reach the caller.
                        List<Address> aList = pageBeanBaseResponse.data == null || pageBeanBaseResponse.data.getPageInfo() == null
                                ? new ArrayList<Address>() : pageBeanBaseResponse.data.getPageInfo().getList();
                        // Rebuilds the response with the same code and message, but only the
                        // page's list as data, so paging fields are dropped.
                        BaseResponse<List<Address>> newRes = new BaseResponse<>();
                        newRes.setCode(pageBeanBaseResponse.code);
                        newRes.setMessage(pageBeanBaseResponse.message);
                        newRes.setData(aList);
                        return newRes;
                    }
                });
    }

    @Override
    public Observable<BaseResponse<Boolean>> deleteAddress(int id){
        // Same threading as fetchAddressPage.
        return ServiceFactory.getAppService()
                .deleteAddress(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
