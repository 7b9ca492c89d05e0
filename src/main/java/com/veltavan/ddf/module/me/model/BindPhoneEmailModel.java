package com.veltavan.ddf.module.me.model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.module.me.contract.BindPhoneEmailContact;
import com.veltavan.ddf.network.ServiceFactory;

/**
 * 绑定邮箱手机号 model
 */
public class BindPhoneEmailModel implements BindPhoneEmailContact.Model {

    @Override
    public Observable<BaseResponse<User>> bindPhoneEmail(String cellphone, String email) {
        // The request runs on Schedulers.io() and the result arrives on the main thread, so the
        // view can be updated in the subscriber.
        return ServiceFactory.getAppService()
                .updatePhoneEmail(cellphone, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
