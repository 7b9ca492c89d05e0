/*
 * Login screen that collects a phone number or email and a password and passes them to the
 * presenter. initView attaches the presenter to this view and model. initData starts the push SDK,
 * sends the clear, eye and login buttons to onClick, and adds text watchers to both inputs.
 * Through two shared flags, the watchers keep the login button grey and unclickable until both
 * fields hold text. onClick validates the trimmed input before it calls presenter.login.
 */
package com.veltavan.ddf.module.main.view.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.veltavan.common.utils.RegexUtil;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.module.main.contract.LoginContract;
import com.veltavan.ddf.module.main.model.LoginModel;
import com.veltavan.ddf.module.main.presenter.LoginPresenter;
import com.veltavan.ddf.service.IntentService;
import com.veltavan.ddf.service.PushService;
import com.igexin.sdk.PushManager;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter,LoginModel> implements View.OnClickListener, LoginContract.View {

    @Bind(R.id.iv_portrait)
    ImageView mPortrait;
    @Bind(R.id.et_username)
    EditText mUsername;
    @Bind(R.id.et_password)
    EditText mPassword;
    @Bind(R.id.btn_login)
    AppCompatButton mLogin;
    @Bind(R.id.iv_clear)
    ImageButton mClearUserName;
    @Bind(R.id.btn_eyeClose)
    ImageButton mEyeClose;
    @Bind(R.id.btn_eyeOpen)
    ImageButton mEyeOpen;
    @Bind(R.id.iv_wechat)
    ImageView mWechat;
    /**
     * These flags record whether each field currently holds any text. Both start false, which
     * matches the button being set unclickable in initData.
     */
    private Boolean usernameFilled = false;
    private Boolean passwordFilled = false;

    @OnClick({R.id.block_forget_password})
    public void forgetPassword() {
        startActivity(new Intent(this, ResetPasswordActivity.class));
    }

    @OnClick({R.id.block_register})
    public void toRegister() {
        startActivity(new Intent(this, RegisterByPhoneActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.acivity_login;
    }

    @Override
    public void initView() {
        presenter.attach(this,model);
    }

    @Override
    public void initData() {
        //初始化个推
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        // The push SDK is given the application context here, not the activity.
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), IntentService.class);

        //初始化用户名、密码输入框监听事件
        mClearUserName.setOnClickListener(this);
        mEyeClose.setOnClickListener(this);
        mEyeOpen.setOnClickListener(this);
        mLogin.setOnClickListener(this);

        // This has to come after setOnClickListener above, because setting a click listener makes
        // a view clickable again.
        mLogin.setClickable(false);

        mUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with the password already filled, typing "a" into an empty username
                // sets the flag, shows the clear icon and enables the button. Deleting back to ""
                // disables the button whatever the password holds.
                if (s.length() > 0) {
                    usernameFilled = true;
                    mClearUserName.setVisibility(View.VISIBLE);
                    // usernameFilled was just set true, so in practice this only tests
                    // passwordFilled.
                    if(usernameFilled && passwordFilled){
                        mLogin.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mLogin.setClickable(true);
                    }
                } else {
                    usernameFilled = false;
                    mClearUserName.setVisibility(View.GONE);
                    mLogin.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                    mLogin.setClickable(false);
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
                // This mirrors the username watcher but has no clear icon to show or hide.
                if (s.length() > 0) {
                    passwordFilled = true;

                    if(usernameFilled && passwordFilled){
                        mLogin.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_primary));
                        mLogin.setClickable(true);
                    }
                } else {
                    passwordFilled = false;
                    mLogin.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_gray));
                    mLogin.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both fields are read and trimmed on every click, although only the login branch uses
        // them. Because of the trim, a field holding only spaces enables the button but still
        // fails the empty checks below.
        String username = mUsername.getText().toString().trim();
        String password = mPassword.getText().toString().trim();

        switch (v.getId()) {
            case R.id.iv_clear:
                // Setting empty text fires the username watcher with length 0, which hides this
                // icon and disables the login button.
                mUsername.setText("");
                break;
            case R.id.btn_eyeClose:
                mEyeClose.setVisibility(View.GONE);
                mEyeOpen.setVisibility(View.VISIBLE);
                // A visible eyeClose means the password is masked. This branch switches to plain
                // text and swaps the two icons.
                mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Changing the transformation method can move the cursor, so it is put back after
                // the last character.
                mPassword.setSelection(mPassword.getText().length());
                break;
            case R.id.btn_eyeOpen:
                mEyeClose.setVisibility(View.VISIBLE);
                mEyeOpen.setVisibility(View.GONE);
                mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mPassword.setSelection(mPassword.getText().length());
                break;
            case R.id.btn_login:
                //手机号或者邮箱是否为空
                if (TextUtils.isEmpty(username)) {
                    showToast(getResources().getString(R.string.phone_email_not_empty));
                    return;
                }
                //手机号或者邮箱格式是否正确
                if (RegexUtil.isEmail(username) || RegexUtil.isMobile(username)) {
                    //密码是否为空
                    if (TextUtils.isEmpty(password)) {
                        showToast(getResources().getString(R.string.password_not_empty));
                        return;
                    }
                    // This is reached only when the username matches the email or mobile check and
                    // the password is non-empty after trimming.
                    presenter.login(username,password);
                } else {
                    // The format is checked before the password, so a malformed username with an
                    // empty password shows this format error and not the password message.
                    showToast(getResources().getString(R.string.phone_email_error));
                }
                break;
        }
    }

}
