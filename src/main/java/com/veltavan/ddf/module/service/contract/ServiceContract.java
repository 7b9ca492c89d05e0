/*
 * Declares empty view, model and presenter types that give BasePresenter its type arguments for
 * this module.
 */
package com.veltavan.ddf.module.service.contract;

import com.veltavan.ddf.app.BaseModel;
import com.veltavan.ddf.app.BasePresenter;
import com.veltavan.ddf.app.BaseView;

public interface ServiceContract {

    interface View extends BaseView {

    }

    interface Model extends BaseModel {

    }

    abstract class Presenter extends BasePresenter<View, Model> {


    }
}
