/*
 * Lets the user bind a phone number, an email, or both, to the user held in UserStore. Values that
 * are already stored are shown in their fields and locked. On the save menu item, only the values
 * not yet bound are validated and passed to the presenter, with null in place of a value that is
 * already bound.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import com.veltavan.common.utils.RegexUtil;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.store.UserStore;
import com.veltavan.ddf.module.me.contract.BindPhoneEmailContact;
import com.veltavan.ddf.module.me.model.BindPhoneEmailModel;
import com.veltavan.ddf.module.me.presenter.BindPhoneEmailPresenter;
import com.veltavan.ddf.view.CommonDialog;

public class BindPhoneOrEmailActivity extends BaseActivity<BindPhoneEmailPresenter,BindPhoneEmailModel> implements BindPhoneEmailContact.View{
    /**
     * Phone and email of the stored user, read in initData. They decide which fields are locked
     * and which save branch runs, and are not refreshed after a bind.
     */
    private String mPhone,mEmail;

    @Bind(R.id.et_phone)
    EditText mTextPhone;
    @Bind(R.id.et_email)
    EditText mTextEmail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_email;
    }

    @Override
    public void initView() {
        presenter.attach(this,model);
    }

    @Override
    public void initData() {
        mPhone = UserStore.getUser().getPhone();
        mEmail = UserStore.getUser().getEmail();
        // A stored value is shown and made unfocusable so it cannot be edited; a null or empty one
        // leaves the field open for input.
        if(!TextUtils.isEmpty(mPhone)){
            mTextPhone.setText(mPhone);
            mTextPhone.setFocusable(false);
            mTextPhone.setFocusableInTouchMode(false);
        }
        if(!TextUtils.isEmpty(mEmail)){
            mTextEmail.setText(mEmail);
            mTextEmail.setFocusable(false);
            mTextEmail.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void setupAlert(String title, String message, CommonDialog.OnYesClickListener yesOnclickListener) {
        // Replaces the incoming title with the bind-success text and drops the listener; only the
        // message passes through.
        super.setupAlert(getResources().getString(R.string.bind_success),message,null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_finish, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String phone = mTextPhone.getText().toString().trim();
        String email = mTextEmail.getText().toString().trim();
        switch (item.getItemId()){
            case R.id.action_finish:
                // With neither value stored, both inputs are required and are checked in order:
                // empty phone, empty email, phone format, email format. Only the first failure
                // shows a toast; for example an empty phone with a malformed email shows just the
                // empty-phone message.
                if(TextUtils.isEmpty(mPhone) && TextUtils.isEmpty(mEmail)){
                    if(TextUtils.isEmpty(phone)){
                        showToast(getResources().getString(R.string.phone_not_empty));
                    }else if(TextUtils.isEmpty(email)){
                        showToast(getResources().getString(R.string.email_not_empty));
                    }else if(!RegexUtil.isMobile(phone)){
                        showToast(getResources().getString(R.string.phone_error));
                    }else if(!RegexUtil.isEmail(email)){
                        showToast(getResources().getString(R.string.email_error));
                    }else {
                        presenter.bindPhoneEmail(phone,email);
                    }
                }
                else if(TextUtils.isEmpty(mPhone)){
                    if(TextUtils.isEmpty(phone)){
                        showToast(getResources().getString(R.string.phone_not_empty));
                    }else if(!RegexUtil.isMobile(phone)){
                        showToast(getResources().getString(R.string.phone_error));
                    }else {
                        // Only the phone is sent; null is passed where the email is already bound.
                        presenter.bindPhoneEmail(phone,null);
                    }
                }
                else if(TextUtils.isEmpty(mEmail)){
                    if(TextUtils.isEmpty(email)){
                        showToast(getResources().getString(R.string.email_not_empty));
                    }else if(!RegexUtil.isEmail(email)){
                        showToast(getResources().getString(R.string.email_error));
                    }else {
                        presenter.bindPhoneEmail(null,email);
                    }
                }
                else if(!TextUtils.isEmpty(mPhone) && !TextUtils.isEmpty(mEmail)) {
                    // Reached only when both values were stored, so saving shows a toast and does
                    // not call the presenter.
                    showToast(getResources().getString(R.string.phone_email_bing));
                }

               break;
            default:break;
        }

        return true;
    }
}
