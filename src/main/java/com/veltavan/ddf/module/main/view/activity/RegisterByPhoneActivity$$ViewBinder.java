/*
 * Binds the phone-registration screen's views into RegisterByPhoneActivity's fields, and later
 * clears them. bind looks up each id under source with findRequiredView, which fails with a
 * message naming the field if the view is missing. castView then casts the view to the field's
 * declared type. unbind sets the same fifteen fields back to null so the activity stops
 * referencing its views. Until bind has run, every field it fills is null.
 */
package com.veltavan.ddf.module.main.view.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.veltavan.ddf.R;

public class RegisterByPhoneActivity$$ViewBinder<T extends RegisterByPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its field right after
    // it is found and cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_country, "field 'mCountryName'");
    target.mCountryName = finder.castView(view, R.id.tv_country, "field 'mCountryName'");
    view = finder.findRequiredView(source, R.id.tv_area_code, "field 'mAreaCode'");
    target.mAreaCode = finder.castView(view, R.id.tv_area_code, "field 'mAreaCode'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.et_phone, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.cb_isagree, "field 'mIsAgree'");
    target.mIsAgree = finder.castView(view, R.id.cb_isagree, "field 'mIsAgree'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'mVerificationCode'");
    target.mVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'mVerificationCode'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.et_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.btn_sendCode, "field 'mSendCode'");
    target.mSendCode = finder.castView(view, R.id.btn_sendCode, "field 'mSendCode'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mRegister'");
    target.mRegister = finder.castView(view, R.id.btn_register, "field 'mRegister'");
    // The country row is bound as a RelativeLayout; the activity only needs it as a click target
    // that opens the country picker.
    view = finder.findRequiredView(source, R.id.country_block, "field 'mSelectCountry'");
    target.mSelectCountry = finder.castView(view, R.id.country_block, "field 'mSelectCountry'");
    view = finder.findRequiredView(source, R.id.btn_clearPhone, "field 'mClearPhone'");
    target.mClearPhone = finder.castView(view, R.id.btn_clearPhone, "field 'mClearPhone'");
    view = finder.findRequiredView(source, R.id.btn_clearCode, "field 'mClearCode'");
    target.mClearCode = finder.castView(view, R.id.btn_clearCode, "field 'mClearCode'");
    view = finder.findRequiredView(source, R.id.btn_eyeClose, "field 'mEyeClose'");
    target.mEyeClose = finder.castView(view, R.id.btn_eyeClose, "field 'mEyeClose'");
    view = finder.findRequiredView(source, R.id.btn_eyeOpen, "field 'mEyeOpen'");
    target.mEyeOpen = finder.castView(view, R.id.btn_eyeOpen, "field 'mEyeOpen'");
    // The ripple view is a library widget, and castView needs the field's type to match it.
    view = finder.findRequiredView(source, R.id.rippleView, "field 'mRippleView'");
    target.mRippleView = finder.castView(view, R.id.rippleView, "field 'mRippleView'");
    view = finder.findRequiredView(source, R.id.tv_serviceTerm, "field 'mTextServiceTerm'");
    target.mTextServiceTerm = finder.castView(view, R.id.tv_serviceTerm, "field 'mTextServiceTerm'");
  }

  @Override
  public void unbind(T target) {
    // unbind resets exactly the fields bind assigned, so any field added to bind also needs a
    // matching reset here.
    target.mCountryName = null;
    target.mAreaCode = null;
    target.mPhoneNumber = null;
    target.mIsAgree = null;
    target.mVerificationCode = null;
    target.mPassword = null;
    target.mSendCode = null;
    target.mRegister = null;
    target.mSelectCountry = null;
    target.mClearPhone = null;
    target.mClearCode = null;
    target.mEyeClose = null;
    target.mEyeOpen = null;
    target.mRippleView = null;
    target.mTextServiceTerm = null;
  }
}
