/*
 * Runs registration by phone number: it gathers country, area code, phone, SMS code, password and
 * terms agreement, calls the presenter to send a code or register, and reacts to the presenter's
 * callbacks. Four Boolean flags track the inputs and are updated by three text watchers and a
 * checkbox listener. The register button turns primary-colored and clickable only when all four
 * flags are true, and turns gray as soon as one clears. The send-code button follows the phone
 * field and whether the shared SmsCodeCountdown is running. onClick validates the input again
 * before calling the presenter, since the flags only test for non-empty text.
 */
package com.veltavan.ddf.module.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;
import com.veltavan.common.utils.RegexUtil;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.bean.AreaCode;
import com.veltavan.ddf.module.main.contract.RegisterByPhoneContract;
import com.veltavan.ddf.module.main.model.RegisterByPhoneModel;
import com.veltavan.ddf.module.main.presenter.RegisterByPhonePresenter;
import com.veltavan.ddf.store.SmsCodeCountdown;
import com.veltavan.ddf.view.CommonDialog;

public class RegisterByPhoneActivity extends BaseActivity<RegisterByPhonePresenter, RegisterByPhoneModel> implements View.OnClickListener,RegisterByPhoneContract.View {
    @Bind(R.id.tv_country)
    TextView mCountryName;
    @Bind(R.id.tv_area_code)
    TextView mAreaCode;
    @Bind(R.id.et_phone)
    EditText mPhoneNumber;
    @Bind(R.id.cb_isagree)
    AppCompatCheckBox mIsAgree;
    @Bind(R.id.et_verification_code)
    EditText mVerificationCode;
    @Bind(R.id.et_password)
    EditText mPassword;
    @Bind(R.id.btn_sendCode)
    AppCompatButton mSendCode;
    @Bind(R.id.btn_register)
    AppCompatButton mRegister;
    @Bind(R.id.country_block)
    RelativeLayout mSelectCountry;
    @Bind(R.id.btn_clearPhone)
    ImageButton mClearPhone;
    @Bind(R.id.btn_clearCode)
    ImageButton mClearCode;
    @Bind(R.id.btn_eyeClose)
    ImageButton mEyeClose;
    @Bind(R.id.btn_eyeOpen)
    ImageButton mEyeOpen;
    @Bind(R.id.rippleView)
    RippleView mRippleView;
    @Bind(R.id.tv_serviceTerm)
    TextView mTextServiceTerm;
    /**
     * Defaults to "CN" until the country picker returns a result. It is then replaced by the
     * picker's simple name and passed as the last argument to register.
     */
    public String countryCode = "CN";
    /**
     * One flag per input: phone, code, password, agreement. Only their conjunction enables
     * registration.
     */
    private Boolean phoneFilled = false;
    private Boolean codeFilled = false;
    private Boolean passwordFilled = false;
    private Boolean agreeChecked = false;

    /**
     * Created on the first successful code send and reused afterward. The phone watcher reads it
     * to avoid re-enabling the send button mid-countdown, and onDestroy stops it.
     */
    private SmsCodeCountdown countdown;
    /**
     * Kept in a field so the yes-click callback can hide it and onDestroy can dismiss it.
     */
    public CommonDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_phone;
    }

    @Override
    public void initView() {
        // The presenter is given this view and the model. onClick calls it for sending codes and
        // registering.
        presenter.attach(this,model);
    }


    @Override
    public void initData() {

        mSelectCountry.setOnClickListener(this);
        mSendCode.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so disabling both buttons must come after
        // their listeners are set. Otherwise they would start enabled.
        mSendCode.setClickable(false);
        mRegister.setClickable(false);
        mClearPhone.setOnClickListener(this);
        mClearCode.setOnClickListener(this);
        mEyeClose.setOnClickListener(this);
        mEyeOpen.setOnClickListener(this);
        mRippleView.setOnClickListener(this);
        mTextServiceTerm.setOnClickListener(this);

        // The phone watcher drives the phone clear button, the send-code button and the register
        // button.
        mPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    phoneFilled = true;
                    mClearPhone.setVisibility(View.VISIBLE);
                    // While a countdown is running, typing does not re-enable the send button, so
                    // the countdown keeps control of it until it ends.
                    if (countdown == null || !countdown.isCounting()) {
                        mSendCode.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mSendCode.setClickable(true);
                    }
                    // The check is repeated in every listener so that whichever input is completed
                    // last enables the button. For example, if code, password and checkbox are
                    // already set, typing the first phone digit enables it.
                    if (phoneFilled && codeFilled && passwordFilled && agreeChecked) {
                        mRegister.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mRegister.setClickable(true);
                    }
                } else {
                    phoneFilled = false;
                    mClearPhone.setVisibility(View.GONE);
                    // An empty phone field disables sending even during a countdown, and also
                    // disables registering.
                    mSendCode.setClickable(false);
                    mSendCode.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                    mRegister.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                    mRegister.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The code watcher toggles only the code clear button and the register state; it never
        // touches the send button.
        mVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    codeFilled = true;
                    mClearCode.setVisibility(View.VISIBLE);
                    if (phoneFilled && codeFilled && passwordFilled && agreeChecked) {
                        mRegister.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mRegister.setClickable(true);
                    }
                } else {
                    codeFilled = false;
                    mClearCode.setVisibility(View.GONE);
                    mRegister.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                    mRegister.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The password watcher affects only the register button. There is no clear button for the
        // password.
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    passwordFilled = true;
                    if (phoneFilled && codeFilled && passwordFilled && agreeChecked) {
                        mRegister.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mRegister.setClickable(true);
                    }
                } else {
                    passwordFilled = false;
                    mRegister.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                    mRegister.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Unchecking the box disables registering at once. Checking it enables registering only if
        // the three text fields are already non-empty.
        mIsAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    agreeChecked = true;
                    if (phoneFilled && codeFilled && passwordFilled && agreeChecked) {
                        mRegister.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mRegister.setClickable(true);
                    }
                } else {
                    agreeChecked = false;
                    mRegister.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                    mRegister.setClickable(false);
                }

            }
        });


    }

    //回调Activity时需要有返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is inspected, so any RESULT_OK return updates the country, whatever
        // request started it.
        switch (resultCode) {
            case RESULT_OK:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The chosen AreaCode supplies three values: its area for the country label,
                    // its code for the area-code text later joined to the phone, and its simple
                    // name for countryCode.
                    AreaCode areaCode = (AreaCode) bundle.getSerializable(ChooseCountryActivity.areaCodeKey);
                    mCountryName.setText(areaCode.getArea());
                    mAreaCode.setText(areaCode.getCode());
                    countryCode = areaCode.getSimpleName();
                }
        }
    }


    /**
     * Called through the contract after the presenter has sent a code. The same countdown is
     * reused on later sends, and it is given the send button with the primary and gray backgrounds
     * to switch between.
     */
    @Override
    public void onCodeSent() {
        if (countdown == null) {
            countdown = new SmsCodeCountdown();
        }
        countdown.startCountdown(mSendCode, mSendCode, getResources().getDrawable(R.drawable.shape_rectangle_primary), getResources().getDrawable(R.drawable.shape_rectangle_gray));

    }

    /**
     * Builds a new dialog on each success. Its single action hides the dialog and finishes this
     * screen.
     */
    @Override
    public void onRegisterSuccess() {
        dialog = new CommonDialog(this);
        dialog.setTitleText("注册成功");
        dialog.setActionText("前往登陆");
        dialog.setYesOnclickListener(new CommonDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                dialog.hide();
                finish();
            }
        });
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        // All four inputs are read and trimmed on every click, including clicks that use none of
        // them.
        String areaCode = mAreaCode.getText().toString().trim();
        String phone = mPhoneNumber.getText().toString().trim();
        String verificationCode = mVerificationCode.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        switch (v.getId()) {
            case R.id.country_block:
                // The request code is 0; the result comes back through onActivityResult.
                startActivityForResult(new Intent(this, ChooseCountryActivity.class), 0);
                break;
            case R.id.btn_sendCode:
                // The phone must be non-empty and pass RegexUtil.isMobile. The first failing check
                // shows its toast and skips the presenter call.
                if (TextUtils.isEmpty(phone)) {
                    showToast(getResources().getString(R.string.phone_not_empty));
                    break;
                } else if (!RegexUtil.isMobile(phone)) {
                    showToast(getResources().getString(R.string.phone_error));
                    break;
                }
                presenter.sendCode(phone);
                break;
            case R.id.btn_register:
                // Checks run in a fixed order: phone present, phone valid, code present, password
                // present, password length, agreement. Only the first failure is reported.
                if (TextUtils.isEmpty(phone)) {
                    showToast(getResources().getString(R.string.phone_not_empty));
                    break;
                } else if (!RegexUtil.isMobile(phone)) {
                    showToast(getResources().getString(R.string.phone_error));
                    break;
                } else if (TextUtils.isEmpty(verificationCode)) {
                    showToast(getResources().getString(R.string.code_not_empty));
                    break;
                } else if (TextUtils.isEmpty(password)) {
                    showToast(getResources().getString(R.string.password_not_empty));
                    break;
                } else if(password.length() < 6|| password.length() > 20){
                    showToast(getResources().getString(R.string.password_enter_format_password));
                    break;
                } else if (!mIsAgree.isChecked()) {
                    showToast(getResources().getString(R.string.please_checked));
                    break;
                }
                // The phone is sent as the area-code text, one space, then the trimmed number. For
                // example, "+1" and "5550100" become "+1 5550100".
                presenter.register(areaCode + " " + phone, verificationCode, password, countryCode);
                break;
            case R.id.btn_clearPhone:
                // Clearing the text fires the phone watcher, which hides this button and grays
                // both action buttons.
                mPhoneNumber.setText("");
                break;
            case R.id.btn_clearCode:
                mVerificationCode.setText("");
                break;
            // Swaps which eye button shows and turns off masking so the password is visible as
            // typed.
            case R.id.btn_eyeClose:
                mEyeClose.setVisibility(View.GONE);
                mEyeOpen.setVisibility(View.VISIBLE);
                mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Puts the cursor at the trimmed length. That is the end of the text unless it has
                // leading or trailing spaces.
                mPassword.setSelection(password.length());
                break;
            case R.id.btn_eyeOpen:
                mEyeClose.setVisibility(View.VISIBLE);
                mEyeOpen.setVisibility(View.GONE);
                // Masking is turned back on and the eye buttons swap back, mirroring the case
                // above.
                mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mPassword.setSelection(password.length());
                break;
            case R.id.tv_serviceTerm:
                launchActivity(RegisterRuleActivity.class);
                break;
            case R.id.rippleView:
                startActivity(new Intent(this, RegisterByEmailActivity.class));
                break;

        }
    }
    /**
     * Stops the countdown and dismisses the dialog if either was created, so neither outlives the
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdown != null) {
            countdown.stop();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
