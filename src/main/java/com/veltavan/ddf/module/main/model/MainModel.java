/*
 * Wraps the app service's getLastVersion call for a given type in an Observable of ShareAppMsg
 * that runs the request on the io scheduler and delivers the reply on the Android main thread,
 * where MainPresenter hands it to the view.
 */
package com.veltavan.ddf.module.main.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.ShareAppMsg;
import com.veltavan.ddf.module.main.contract.MainContact;
import com.veltavan.ddf.network.ServiceFactory;

public class MainModel implements MainContact.Model {
    @Override
    public Observable<BaseResponse<ShareAppMsg>> getShareAppMsg(int type) {
        return ServiceFactory.getAppService().getLastVersion(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
