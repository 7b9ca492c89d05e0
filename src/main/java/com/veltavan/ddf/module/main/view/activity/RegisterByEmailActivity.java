/*
 * Runs the email registration screen: it collects an email, a code sent to that email, a password,
 * a country and agreement to the service terms, and hands them to the presenter. Four Boolean
 * flags, one per input, are kept up to date by the text and check listeners, and the register
 * button is styled and made clickable only when all four are true. Every click goes through
 * onClick, which validates before it calls presenter.sendEmailCode or presenter.registerByEmail.
 * The presenter answers through onCodeSent, which starts a countdown on the send button, and
 * through onRegisterSuccess, which shows a dialog leading to the login screen.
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
import com.veltavan.ddf.module.main.contract.RegisterByEmailContract;
import com.veltavan.ddf.module.main.model.RegisterByEmailModel;
import com.veltavan.ddf.module.main.presenter.RegisterByEmailPresenter;
import com.veltavan.ddf.store.SmsCodeCountdown;
import com.veltavan.ddf.view.CommonDialog;

/**
 * 邮箱注册
 *
 */
public class RegisterByEmailActivity extends BaseActivity<RegisterByEmailPresenter, RegisterByEmailModel> implements View.OnClickListener, RegisterByEmailContract.View {

    /**
     * These fields are filled by RegisterByEmailActivity$$ViewBinder.bind and set to null by its
     * unbind, so they can be used only between those two calls.
     */
    @Bind(R.id.et_email)
    EditText mEmail;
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
    @Bind(R.id.btn_clearEmail)
    ImageButton mClearEmail;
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
    @Bind(R.id.country_block)
    RelativeLayout mSelectCountry;
    @Bind(R.id.tv_country)
    TextView mCountryName;


    /**
     * Country code sent with the registration. It keeps this default until a country is picked,
     * and then onActivityResult replaces it with that country's simple name.
     */
    public String countryCode = "CN";    //默认是中国
    /**
     * Each of these four flags mirrors one input: email not empty, code not empty, password not
     * empty, box checked. Only that input's listener writes it, and register is enabled only when
     * a listener finds all four true.
     */
    private Boolean isEmailFilled = false;
    private Boolean isCodeFilled = false;
    private Boolean isPasswordFilled = false;
    private Boolean isAgreed = false;
    /**
     * Created on the first onCodeSent and reused after that. While it reports that it is counting,
     * typing in the email field does not re-enable the send button.
     */
    private SmsCodeCountdown codeCountDown;  //倒计时管理

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_email;
    }

    @Override
    public void initView() {
        // presenter and model are inherited from the base class; attaching them gives the
        // presenter this activity as the view that receives onCodeSent and onRegisterSuccess.
        presenter.attach(this, model);
    }

    @Override
    public void initData() {
        mSelectCountry.setOnClickListener(this);
        mSendCode.setOnClickListener(this);
        mRegister.setOnClickListener(this);

        // Must come after the listeners are set, because View.setOnClickListener makes a view
        // clickable. Both buttons start disabled until their inputs are filled.
        mSendCode.setClickable(false);
        mRegister.setClickable(false);

        mClearEmail.setOnClickListener(this);
        mClearCode.setOnClickListener(this);
        mEyeClose.setOnClickListener(this);
        mEyeOpen.setOnClickListener(this);
        mRippleView.setOnClickListener(this);
        mTextServiceTerm.setOnClickListener(this);

        //邮箱框
        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length of the whole current text, not of the change, picks the filled or the
                // empty branch on every edit.
                if (s.length() > 0) {
                    isEmailFilled = true;
                    mClearEmail.setVisibility(View.VISIBLE);

                    // A running countdown owns the send button, so the button is re-enabled only
                    // when no countdown exists yet or the last one has finished.
                    if (codeCountDown == null || !codeCountDown.isCounting()) {
                        mSendCode.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mSendCode.setClickable(true);
                    }

                    //判断注册按钮是否可点击
                    if (isEmailFilled && isCodeFilled && isPasswordFilled && isAgreed) {
                        mRegister.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mRegister.setClickable(true);
                    }
                } else {
                    // Emptying the email disables both buttons, and the send button is grayed even
                    // while a countdown runs.
                    isEmailFilled = false;
                    mClearEmail.setVisibility(View.GONE);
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

        //验证码框
        mVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same pattern as the email field but without the send button: a non-empty code
                // sets its flag and shows the clear button, and an empty code disables register.
                if (s.length() > 0) {
                    isCodeFilled = true;
                    mClearCode.setVisibility(View.VISIBLE);
                    //判断注册按钮是否可点击
                    if (isEmailFilled && isCodeFilled && isPasswordFilled && isAgreed) {
                        mRegister.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mRegister.setClickable(true);
                    }
                } else {
                    isCodeFilled = false;
                    mClearCode.setVisibility(View.GONE);
                    mRegister.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                    mRegister.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //密码框
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The password field has no clear button, so only its flag and the register button
                // change here.
                if (s.length() > 0) {
                    isPasswordFilled = true;
                    //判断注册按钮是否可点击
                    if (isEmailFilled && isCodeFilled && isPasswordFilled && isAgreed) {
                        mRegister.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mRegister.setClickable(true);
                    }
                } else {
                    isPasswordFilled = false;
                    mRegister.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                    mRegister.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //勾选协议
        mIsAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box can be the step that completes all four conditions. Unchecking
                // it disables register whatever the text fields hold.
                if (isChecked) {
                    isAgreed = true;
                    //判断注册按钮是否可点击
                    if (isEmailFilled && isCodeFilled && isPasswordFilled && isAgreed) {
                        mRegister.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mRegister.setClickable(true);
                    }
                } else {
                    isAgreed = false;
                    mRegister.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                    mRegister.setClickable(false);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is tested, not the request code, so any RESULT_OK result that
        // carries extras is read as a country choice.
        switch (resultCode) {
            case RESULT_OK:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The picked AreaCode gives both the name shown on screen and the code that
                    // registerByEmail later receives.
                    AreaCode areaCode = (AreaCode) bundle.getSerializable(ChooseCountryActivity.areaCodeKey);
                    mCountryName.setText(areaCode.getArea());
                    countryCode = areaCode.getSimpleName();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown exists only if a code was ever sent; before that codeCountDown is still
        // null.
        if (codeCountDown != null) {
            codeCountDown.stop();
        }
    }

    @Override
    public void onCodeSent() {
        // The same countdown object is reused when the user sends a code again. startCountdown
        // gets the send button twice, plus the primary and gray backgrounds.
        if (codeCountDown == null) {
            codeCountDown = new SmsCodeCountdown();
        }
        //开启倒计时
        codeCountDown.startCountdown(mSendCode, mSendCode,
                getResources().getDrawable(R.drawable.shape_rectangle_primary),
                getResources().getDrawable(R.drawable.shape_rectangle_gray));
    }

    /**
     * The yes-click listener dismisses the dialog through this field.
     */
    public CommonDialog successDialog;

    @Override
    public void onRegisterSuccess() {
        // A new dialog is built on each success. Its action dismisses the dialog, opens the login
        // screen and finishes this activity, so Back does not return to the form.
        successDialog = new CommonDialog(this);
        successDialog.setTitleText("注册成功");
        successDialog.setActionText("前往登陆");
        successDialog.setYesOnclickListener(new CommonDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                successDialog.dismiss();
                launchActivity(LoginActivity.class);
                finish();
            }
        });
        successDialog.show();

    }

    @Override
    public void onClick(View v) {
        // All three inputs are read and trimmed on every click, even for buttons that use none of
        // them. Validation and the presenter get the trimmed values.
        final String email = mEmail.getText().toString().trim();
        String code = mVerificationCode.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_clearEmail:    //清除邮箱中的内容
                mEmail.setText("");
                break;
            case R.id.btn_clearCode:
                mVerificationCode.setText("");// 清除验证码中的内容
                break;
            // The two eye buttons swap visibility so that only one shows, and the transformation
            // method switches the password between visible and masked.
            case R.id.btn_eyeClose:
                mEyeClose.setVisibility(View.GONE);
                mEyeOpen.setVisibility(View.VISIBLE);
                mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 设置输入内容可见
                // The cursor goes to the trimmed length, which can never be more than the text
                // length, so the index stays in range.
                mPassword.setSelection(password.length());// 设置光标位置
                break;
            case R.id.btn_eyeOpen:
                mEyeClose.setVisibility(View.VISIBLE);
                mEyeOpen.setVisibility(View.GONE);
                mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());// 设置内容不可见
                mPassword.setSelection(password.length());// 设置光标位置
                break;
            case R.id.btn_sendCode:
                // The email is checked first for emptiness and then for format with
                // RegexUtil.isEmail. Only an email that passes both reaches the presenter, and its
                // success comes back later as onCodeSent.
                if(TextUtils.isEmpty(email)){
                    showToast(getResources().getString(R.string.email_not_empty));
                }else if(!RegexUtil.isEmail(email)){
                    showToast(getResources().getString(R.string.email_error));
                }else{
                    presenter.sendEmailCode(email);
                }
                break;
            case R.id.btn_register:
                // The checks run in this order, and the first one that fails shows its toast and
                // stops: email empty, email format, code empty, password empty, password length,
                // then agreement.
                if(TextUtils.isEmpty(email)){
                    showToast(getResources().getString(R.string.email_not_empty));
                }else if(!RegexUtil.isEmail(email)){
                    showToast(getResources().getString(R.string.email_error));
                }else if(TextUtils.isEmpty(code)) {
                        showToast(getResources().getString(R.string.code_not_empty));
                }else if(TextUtils.isEmpty(password)) {
                    showToast(getResources().getString(R.string.password_not_empty));
                }else if(password.length() < 6 || password.length() > 20){
                    showToast(getResources().getString(R.string.password_enter_format_password));
                }else if(!mIsAgree.isChecked()){ //是否勾选同意协议
                    showToast(getResources().getString(R.string.please_checked));
                }else {
                    presenter.registerByEmail(email,code,password,countryCode);
                }

                break;
            case R.id.country_block:
                // The chosen country comes back as an AreaCode extra, which onActivityResult
                // reads.
                startActivityForResult(new Intent(this, ChooseCountryActivity.class), 0);
                break;
            case R.id.rippleView:
                // Opens phone registration without finishing this activity, so Back returns here.
                startActivity(new Intent(this, RegisterByPhoneActivity.class));
                break;
            case R.id.tv_serviceTerm:
                launchActivity(RegisterRuleActivity.class);
                break;
        }
    }
}
