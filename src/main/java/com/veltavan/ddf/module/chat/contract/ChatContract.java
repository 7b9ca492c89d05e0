/*
 * Groups the chat screen's view, presenter and model types; all three are empty and only extend
 * the shared base types.
 */
package com.veltavan.ddf.module.chat.contract;

import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;

public interface ChatContract {

    interface View extends BaseView{

    }

    abstract class Presenter extends BasePresenter<View,Model>{

    }

    interface Model extends BaseModel{

    }

}
