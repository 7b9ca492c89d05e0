/*
 * Declares the main screen's parts. The model fetches share-app message data for an int type as an
 * Observable of a wrapped response, and the view has a callback that receives that ShareAppMsg.
 */
package com.veltavan.ddf.module.main.contract;

import io.reactivex.Observable;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;
import com.veltavan.ddf.bean.ShareAppMsg;

public interface MainContact {

    interface View extends BaseView{
        void showShareAppMsg(ShareAppMsg msg);
    }

    abstract class Presenter extends BasePresenter<MainContact.View,MainContact.Model>{

    }

    interface Model extends BaseModel{
        Observable<BaseResponse<ShareAppMsg>> getShareAppMsg(int type);
    }
}
