/*
 * Submits a qualification. The server answers with a Boolean only, so on success this code sets
 * the stored user's aptitude status to 4, saves that user and raises the alert. Failures show the
 * server message or the error string as a toast.
 */
package com.veltavan.ddf.module.me.presenter;

import com.veltavan.common.basebean.BaseResponse;
import com.veltavan.ddf.network.BaseObserver;
import com.veltavan.ddf.bean.Qualification;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.store.UserStore;
import com.veltavan.ddf.module.me.contract.QualificationContact;

public class QualificationPresenter extends QualificationContact.Presenter {

    public void submitQualification(Qualification qualification) {
        model.submitQualification(qualification).compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<Boolean>>(view) {
                    @Override
                    protected void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                        if (booleanBaseResponse.success()){
                            // The response carries no user, so the cached user is changed in place
                            // and written back. All its other fields stay as they were cached.
                            User user = UserStore.getUser();
                            user.setAptitudeStatus(4);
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
