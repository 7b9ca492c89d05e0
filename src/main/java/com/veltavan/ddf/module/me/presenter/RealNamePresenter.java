/*
 * Submits identity data in the same way as QualificationPresenter. The server answers with a
 * Boolean only. On success the stored user's identify status is set to 4 locally, that user is
 * saved and the alert is raised. Failures show a toast.
 */
package com.veltavan.ddf.module.me.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.network.BaseObserver;
import com.veltavan.ddf.bean.Identify;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.store.UserStore;
import com.veltavan.ddf.module.me.contract.RealNameContact;

public class RealNamePresenter extends RealNameContact.Presenter {

    public void submitRealName(Identify identifyBean) {
                // The Identify bean goes to the model whole; no field is checked or changed here
                // before it is sent.
                model.submitRealName(identifyBean).compose(getLifecycleProvider().bindToLifecycle())
                        .subscribe(new BaseObserver<BaseResponse<Boolean>>(view) {
                            @Override
                            protected void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                                if (booleanBaseResponse.success()){
                                    User user = UserStore.getUser();
                                    // The status is written without fetching the user again, so
                                    // UserStore keeps 4 until a later save replaces the user.
                                    user.setIdentifyStatus(4);
                                    UserStore.saveUser(user);
                                    view.showAlert();
                                }else {
                                    view.showToast(booleanBaseResponse.message);
                                }
                            }

                            @Override
                            protected void showError(String error) {
                                view.showToast(error);
                            }
                        });
    }
}
