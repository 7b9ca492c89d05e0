/*
 * Screen for resetting an account password with a verification code sent to a phone number or an
 * email address. initData wires the click listeners and four text watchers. The watchers keep one
 * filled flag per input and enable the send-code and reset buttons only while their inputs are
 * non-empty. onClick validates the input and hands the work to the presenter attached in initView.
 * The presenter reports back through onCodeSent, which starts the send-code countdown, and
 * onResetSuccess, which shows a dialog that closes the screen.
 */
package com.veltavan.ddf.module.main.view.activity;

import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;

import com.veltavan.common.utils.RegexUtil;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.module.main.contract.ResetPasswordContract;
import com.veltavan.ddf.module.main.model.ResetPasswordModel;
import com.veltavan.ddf.module.main.presenter.ResetPasswordPresenter;
import com.veltavan.ddf.store.SmsCodeCountdown;
import com.veltavan.ddf.view.CommonDialog;

public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter, ResetPasswordModel>
        implements View.OnClickListener, ResetPasswordContract.View {

    @Bind(R.id.et_userName)
    EditText mUserName;
    @Bind(R.id.et_verification_code)
    EditText mVerificationCode;
    @Bind(R.id.et_password)
    EditText mPassword;
    @Bind(R.id.et_new_password)
    EditText mNewPassword;
    @Bind(R.id.btn_sendCode)
    AppCompatButton mSendCode;
    @Bind(R.id.btn_reset)
    AppCompatButton mReset;
    @Bind(R.id.btn_clearUserName)
    ImageButton mClearUserName;
    @Bind(R.id.btn_clearCode)
    ImageButton mClearCode;
    @Bind(R.id.btn_eyeClose)
    ImageButton mEyeClose;
    @Bind(R.id.btn_eyeOpen)
    ImageButton mEyeOpen;
    @Bind(R.id.btn_eyeClose_new)
    ImageButton mEyeCloseNew;
    @Bind(R.id.btn_eyeOpen_new)
    ImageButton mEyeOpenNew;

    /**
     * One flag per input field, set by that field's text watcher to whether its text is non-empty.
     * The reset button is turned on only when all four are true. They start false to match the
     * empty fields.
     */
    private Boolean userNameFilled = false;
    private Boolean codeFilled = false;
    private Boolean passwordFilled = false;
    private Boolean newPasswordFilled = false;

    /**
     * Null until a code has been sent, then created on the first onCodeSent and reused afterwards.
     * The user-name watcher checks it so that typing does not re-enable the send button while a
     * countdown is running.
     */
    private SmsCodeCountdown sendCodeCountdown;
    /**
     * Held in a field so the yes-click listener can dismiss the dialog it belongs to.
     */
    public CommonDialog successDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initView() {
        // Connects the presenter to this view and the model; every presenter call in onClick
        // relies on this having run.
        presenter.attach(this, model);
    }

    @Override
    public void initData() {
        mSendCode.setOnClickListener(this);
        mReset.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so disabling both buttons has to come after
        // the listeners are set. Both stay off until the text watchers turn them on.
        mSendCode.setClickable(false);
        mReset.setClickable(false);

        mClearUserName.setOnClickListener(this);
        mClearCode.setOnClickListener(this);
        mEyeClose.setOnClickListener(this);
        mEyeOpen.setOnClickListener(this);
        mEyeCloseNew.setOnClickListener(this);
        mEyeOpenNew.setOnClickListener(this);

        mUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the send button unless a countdown is running, then
                // rechecks all four flags for the reset button. Emptying the field disables and
                // grays both buttons, the send button included even during a countdown.
                if (s.length() > 0) {
                    userNameFilled = true;
                    mClearUserName.setVisibility(View.VISIBLE);
                    if (sendCodeCountdown == null || !sendCodeCountdown.isCounting()) {
                        mSendCode.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mSendCode.setClickable(true);
                    }

                    // Example: with the code, password and new password already typed, the first
                    // character of the user name makes all four flags true, and the reset button
                    // turns primary-colored and clickable.
                    if (userNameFilled && codeFilled && passwordFilled && newPasswordFilled) {
                        mReset.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mReset.setClickable(true);
                    }

                } else {
                    userNameFilled = false;
                    mClearUserName.setVisibility(View.GONE);
                    mSendCode.setClickable(false);
                    mSendCode.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                    mReset.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                    mReset.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same pattern as the user-name watcher, but only for the reset button; typing a
                // code never touches the send button.
                if (s.length() > 0) {
                    codeFilled = true;
                    mClearCode.setVisibility(View.VISIBLE);
                    if (userNameFilled && codeFilled && passwordFilled && newPasswordFilled) {
                        mReset.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mReset.setClickable(true);
                    }
                } else {
                    codeFilled = false;
                    mClearCode.setVisibility(View.GONE);
                    mReset.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                    mReset.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The password fields have no clear button, so only the reset button depends on
                // this flag.
                if (s.length() > 0) {
                    passwordFilled = true;
                    if (userNameFilled && codeFilled && passwordFilled && newPasswordFilled) {
                        mReset.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mReset.setClickable(true);
                    }
                } else {
                    passwordFilled = false;
                    mReset.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                    mReset.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    newPasswordFilled = true;
                    // The four-flag check repeats in every watcher because whichever field is
                    // filled last is the one that must enable reset.
                    if (userNameFilled && codeFilled && passwordFilled && newPasswordFilled) {
                        mReset.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mReset.setClickable(true);
                    }
                } else {
                    newPasswordFilled = false;
                    mReset.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                    mReset.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown when the screen is destroyed; the null check covers the case
        // where no code was ever sent.
        if (sendCodeCountdown != null) sendCodeCountdown.stop();
    }

    @Override
    public void onCodeSent() {
        // Creating the countdown lazily keeps one countdown per screen across repeated sends.
        // mSendCode is passed twice, together with the primary and gray backgrounds.
        if (sendCodeCountdown == null) sendCodeCountdown = new SmsCodeCountdown();
        sendCodeCountdown.startCountdown(mSendCode, mSendCode,
                getResources().getDrawable(R.drawable.shape_rectangle_primary),
                getResources().getDrawable(R.drawable.shape_rectangle_gray));
    }

    @Override
    public void onResetSuccess() {
        // A new dialog is built on each success, with fixed title and action strings.
        successDialog = new CommonDialog(this);
        successDialog.setTitleText("重置成功");
        successDialog.setActionText("前往登陆");
        successDialog.setYesOnclickListener(new CommonDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                // Finishing the activity returns to the screen below it in the back stack, and the
                // dialog is dismissed afterwards.
                finish();
                successDialog.dismiss();
            }
        });
        successDialog.show();
    }

    @Override
    public void onClick(View v) {
        // All four fields are read and trimmed on every click, whichever button was pressed, so
        // the checks below see text without leading or trailing spaces.
        String userInput = mUserName.getText().toString().trim();
        String verificationCodeInput = mVerificationCode.getText().toString().trim();
        String passwordInput = mPassword.getText().toString().trim();
        String newPasswordInput = mNewPassword.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_sendCode:
                if (TextUtils.isEmpty(userInput)) {
                    showToast(getResources().getString(R.string.phone_email_not_empty));
                    return;
                }
                if (!RegexUtil.isEmail(userInput) && !RegexUtil.isMobile(userInput)) {
                    showToast(getResources().getString(R.string.phone_email_error));
                    return;
                }
                // Email is tested first, so input matching both patterns goes to the email route.
                // Any other input reaching this point passed isMobile above and goes to SMS.
                if (RegexUtil.isEmail(userInput)) {
                    presenter.sendEmailCode(userInput);
                } else {
                    presenter.sendSmsCode(userInput);
                }
                break;
            case R.id.btn_clearUserName:
                // Emptying the text fires the user-name watcher, which hides this clear button and
                // disables both action buttons.
                mUserName.setText("");
                break;
            case R.id.btn_clearCode:
                // Likewise fires the code watcher, which hides this button and disables reset.
                mVerificationCode.setText("");
                break;
            case R.id.btn_eyeClose:
                // The closed-eye button reveals the text: it swaps itself for the open-eye button
                // and removes the password masking, and the eyeOpen case undoes both.
                mEyeClose.setVisibility(View.GONE);
                mEyeOpen.setVisibility(View.VISIBLE);
                // Changing the transformation moves the cursor, so it is put back at the end of the
                // field text.
                mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mPassword.setSelection(mPassword.getText().length());
                break;
            case R.id.btn_eyeOpen:
                mEyeClose.setVisibility(View.VISIBLE);
                mEyeOpen.setVisibility(View.GONE);
                mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mPassword.setSelection(mPassword.getText().length());
                break;
            case R.id.btn_eyeClose_new:
                mEyeCloseNew.setVisibility(View.GONE);
                mEyeOpenNew.setVisibility(View.VISIBLE);
                // Same toggle for the new-password field, independent of the first field.
                mNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mNewPassword.setSelection(mNewPassword.getText().length());
                break;
            case R.id.btn_eyeOpen_new:
                mEyeCloseNew.setVisibility(View.VISIBLE);
                mEyeOpenNew.setVisibility(View.GONE);
                mNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mNewPassword.setSelection(mNewPassword.getText().length());
                break;
            case R.id.btn_reset:
                // The checks run in field order and stop at the first failure, so a click shows at
                // most one toast.
                if (TextUtils.isEmpty(userInput)) {
                    showToast(getResources().getString(R.string.phone_email_not_empty));
                    return;
                } else if (!RegexUtil.isEmail(userInput) && !RegexUtil.isMobile(userInput)) {
                    showToast(getResources().getString(R.string.phone_email_error));
                    return;
                }
                if (TextUtils.isEmpty(verificationCodeInput)) {
                    showToast(getResources().getString(R.string.code_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(passwordInput)) {
                    showToast(getResources().getString(R.string.password_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(newPasswordInput)) {
                    showToast(getResources().getString(R.string.new_password_not_empty));
                    return;
                }
                // Lengths are of the trimmed text and must be 6 to 20 inclusive, so "abc12" (5
                // characters) and any 21-character entry are both rejected.
                if (passwordInput.length() < 6 || passwordInput.length() > 20) {
                    showToast(getResources().getString(R.string.password_enter_format_password));
                    return;
                }
                if (newPasswordInput.length() < 6 || newPasswordInput.length() > 20) {
                    showToast(getResources().getString(R.string.password_enter_format_password__new));
                    return;
                }
                // The two entries must be equal, case-sensitive, after trimming. For example,
                // "secret1" and "secret1 " pass because the trailing space was removed.
                if (!newPasswordInput.equals(passwordInput)) {
                    showToast(getResources().getString(R.string.password_not_same));
                    return;
                }
                // Both passwords are passed on, though at this point they are equal.
                presenter.resetPassword(userInput, verificationCodeInput, passwordInput, newPasswordInput);
                break;
            default:
                break;
        }
    }
}
