package com.veltavan.ddf.module.me.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.module.me.contract.SelectMapAddressContact;
import com.veltavan.ddf.network.ServiceFactory;

/**
 * 地图选址 model
 */
public class SelectMapAddressModel implements SelectMapAddressContact.Model {

    @Override
    public Observable<BaseResponse<User>> saveMapAddress(String mapCoordinate, String mapAddress) {
        // The coordinate and the address are sent as given, with no parsing or checking here.
        return ServiceFactory.getAppService()
                .updateAcceptAddress(mapCoordinate, mapAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
