/*
 * Lets the user replace the phone number or e-mail address they log in with, confirmed by one code
 * sent to the current account and one sent to the new one. The accountKey intent extra picks the
 * mode, which drives the labels, the presenter call that sends codes and the validation that runs.
 * The send buttons pass type 0 for the current account and 1 for the new one, and setCountdown,
 * part of the view contract, takes the same type to start the countdown on the matching button.
 * The finish menu item checks all four inputs in order before handing them to updateAccount.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.veltavan.common.utils.RegexUtil;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.me.contract.UpdateAccountContact;
import com.veltavan.ddf.module.me.model.UpdateAccountModel;
import com.veltavan.ddf.module.me.presenter.UpdateAccountPresenter;
import com.veltavan.ddf.store.SmsCodeCountdown;
import com.veltavan.ddf.store.UserStore;

/**
 * Function :  修改手机或邮箱界面
 */

public class UpdateAccountActivity extends BaseActivity<UpdateAccountPresenter, UpdateAccountModel> implements
        View.OnClickListener, UpdateAccountContact.View {
    @Bind(R.id.tv_oldUserNameTitle)
    TextView mOldUserNameTitle;
    @Bind(R.id.tv_oldUserNameContent)
    TextView mOldUserNameContent;
    @Bind(R.id.tv_newUserNameTitle)
    TextView mNewUserNameTitle;
    @Bind(R.id.et_newUserNameContent)
    EditText mNewUserNameContent;
    @Bind(R.id.btn_clearNewUserName)
    ImageButton mClearNewUserName;
    @Bind(R.id.btn_sendOldCode)
    AppCompatButton mOldSendCode;
    @Bind(R.id.btn_sendNewCode)
    AppCompatButton mNewSendCode;
    @Bind(R.id.et_oldCode)
    EditText mOldCode;
    @Bind(R.id.et_new_code)
    EditText mNewCode;
    /**
     * Current account name from UserStore; it is shown as the old value and passed both for the
     * old-account code and to updateAccount.
     */
    private String username;
    /**
     * Either accountModeOne (phone) or accountModeTwo (e-mail); any other value leaves the labels
     * unset and makes the send buttons and the finish item do nothing.
     */
    private int accountType;
    /**
     * Both countdowns are created by setCountdown on the first code of their type, reused after
     * that, and stopped in onDestroy if they exist.
     */
    private SmsCodeCountdown oldCodeCountdown;
    private SmsCodeCountdown newCodeCountdown;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_account;
    }

    @Override
    public void initView() {
        // The presenter must be attached before any click reaches sendPhoneCode, sendEmailCode or
        // updateAccount.
        presenter.attach(this, model);
    }

    @Override
    public void initData() {
        username = UserStore.getUser().getUsername();
        // A missing extra falls back to accountModeOne, so the screen then opens in phone mode.
        accountType = getIntent().getIntExtra(DdfConstants.accountKey, DdfConstants.accountModeOne);
        if (accountType == DdfConstants.accountModeOne) {
            mOldUserNameTitle.setText(getResources().getString(R.string.old_phone));
            mOldUserNameContent.setText(username);
            mNewUserNameTitle.setText(getResources().getString(R.string.new_phone));
            mNewUserNameContent.setHint(getResources().getString(R.string.new_phone_hint));
        }
        if (accountType == DdfConstants.accountModeTwo) {
            mOldUserNameTitle.setText(getResources().getString(R.string.old_email));
            mOldUserNameContent.setText(username);
            mNewUserNameTitle.setText(getResources().getString(R.string.new_email));
            mNewUserNameContent.setHint(getResources().getString(R.string.new_email_hint));
        }
        mOldSendCode.setOnClickListener(this);
        mNewSendCode.setOnClickListener(this);
        mClearNewUserName.setOnClickListener(this);
        // The send button for the new account starts disabled; the text watcher below enables it
        // once the new-name field has text.
        mNewSendCode.setClickable(false);

        mNewUserNameContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Typing one character shows the clear button and enables sending; deleting back
                // to zero hides the clear button and greys the send button out.
                if (text.length() > 0) {
                    mClearNewUserName.setVisibility(View.VISIBLE);
                    // A running countdown controls the button, so typing does not re-enable it
                    // mid-countdown; a null countdown means no new-account code was sent yet.
                    if (newCodeCountdown == null || !newCodeCountdown.isCounting()) {
                        mNewSendCode.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mNewSendCode.setClickable(true);
                    }
                } else {
                    mClearNewUserName.setVisibility(View.GONE);
                    // Emptying the field always disables sending, even while a countdown is
                    // running.
                    mNewSendCode.setClickable(false);
                    mNewSendCode.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Read for every click, but only the send-new case uses it.
        String newUserName = mNewUserNameContent.getText().toString().trim();
        switch (v.getId()) {
            //清空
            case R.id.btn_clearNewUserName:
                mNewUserNameContent.setText("");
                break;
            //发送当前帐号的验证码
            case R.id.btn_sendOldCode:
                if (accountType == DdfConstants.accountModeOne) {
                    // Type 0 marks the current account; setCountdown uses the same value to pick
                    // mOldSendCode.
                    presenter.sendPhoneCode(username, 0);
                }
                if (accountType == DdfConstants.accountModeTwo) {
                    presenter.sendEmailCode(username, 0);
                }
                break;
            //发送新帐号的验证码
            case R.id.btn_sendNewCode:
                if (accountType == DdfConstants.accountModeOne) {
                    // The checks run in order: empty first, then format, so an empty field shows
                    // the not-empty message rather than the format error.
                    if (TextUtils.isEmpty(newUserName)) {
                        showToast(getResources().getString(R.string.new_phone_not_empty));
                    } else if (!RegexUtil.isMobile(newUserName)) {
                        showToast(getResources().getString(R.string.phone_error));
                    } else {
                        // Type 1 marks the new account, matching the mNewSendCode branch of
                        // setCountdown.
                        presenter.sendPhoneCode(newUserName, 1);
                    }
                }
                if (accountType == DdfConstants.accountModeTwo) {
                    if (TextUtils.isEmpty(newUserName)) {
                        showToast(getResources().getString(R.string.new_email_not_empty));
                    } else if (!RegexUtil.isEmail(newUserName)) {
                        showToast(getResources().getString(R.string.email_error));
                    } else {
                        // E-mail mode: the new address gets its code through the e-mail path.
                        presenter.sendEmailCode(newUserName, 1);
                    }
                }
                break;
        }
    }

    @Override
    public void setCountdown(int type) {
        // Each branch passes the same button twice, together with the primary and the gray
        // backgrounds; a type other than 0 or 1 is ignored.
        if (type == 0) {
            if (oldCodeCountdown == null) {
                oldCodeCountdown = new SmsCodeCountdown();
            }
            oldCodeCountdown.startCountdown(mOldSendCode, mOldSendCode, getResources().getDrawable(R.drawable.shape_rectangle_primary), getResources().getDrawable(R.drawable.shape_rectangle_gray));
        }
        if (type == 1) {
            if (newCodeCountdown == null) {
                newCodeCountdown = new SmsCodeCountdown();
            }
            newCodeCountdown.startCountdown(mNewSendCode, mNewSendCode, getResources().getDrawable(R.drawable.shape_rectangle_primary), getResources().getDrawable(R.drawable.shape_rectangle_gray));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any countdown that setCountdown has started once the screen is destroyed.
        if (oldCodeCountdown != null) {
            oldCodeCountdown.stop();
        }
        if (newCodeCountdown != null) {
            newCodeCountdown.stop();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_finish supplies the action_finish item handled below.
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks stop at the first failure: new name empty, wrong format, old code empty, new
        // code empty; e.g. a valid new number with an empty new code shows only
        // new_code_not_empty.
        String newUserName = mNewUserNameContent.getText().toString().trim();
        String oldCode = mOldCode.getText().toString().trim();
        String newCode = mNewCode.getText().toString().trim();
        switch (item.getItemId()) {
            case R.id.action_finish:
                if (accountType == DdfConstants.accountModeOne) {
                    if (TextUtils.isEmpty(newUserName)) {
                        showToast(getResources().getString(R.string.new_phone_not_empty));
                    } else if (!RegexUtil.isMobile(newUserName)) {
                        showToast(getResources().getString(R.string.phone_error));
                    } else if (TextUtils.isEmpty(oldCode)) {
                        showToast(getResources().getString(R.string.old_code_not_empty));
                    } else if (TextUtils.isEmpty(newCode)) {
                        showToast(getResources().getString(R.string.new_code_not_empty));
                    } else {
                        // Both modes pass the same four values; the mode only changes which checks
                        // and messages apply.
                        presenter.updateAccount(username, newUserName, oldCode, newCode);
                    }

                }
                if (accountType == DdfConstants.accountModeTwo) {
                    if (TextUtils.isEmpty(newUserName)) {
                        showToast(getResources().getString(R.string.new_email_not_empty));
                    } else if (!RegexUtil.isEmail(newUserName)) {
                        showToast(getResources().getString(R.string.email_error));
                    } else if (TextUtils.isEmpty(oldCode)) {
                        showToast(getResources().getString(R.string.old_code_not_empty));
                    } else if (TextUtils.isEmpty(newCode)) {
                        showToast(getResources().getString(R.string.new_code_not_empty));
                    } else {
                        presenter.updateAccount(username, newUserName, oldCode, newCode);
                    }
                }
                break;
        }
        // Returns true for every item, so each selection counts as handled here.
        return true;
    }
}
