/*
 * Connects the views of the email registration screen to the fields of its activity, and releases
 * them again. bind looks up fourteen views by resource id in the given source, casts each to its
 * field's widget type and stores it on the target. unbind sets the same fourteen fields back to
 * null. The fields hold views only between a bind and the matching unbind.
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

/**
 * The type bound T lets this binder fill a RegisterByEmailActivity or any subclass of it, because
 * every write goes through fields declared on that activity with package access.
 */
public class RegisterByEmailActivity$$ViewBinder<T extends RegisterByEmailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup; it only carries the found view from
        // findRequiredView to castView.
        View view;
        // findRequiredView throws instead of returning null when the id is not in source, and
        // castView throws when the view has a different widget type. The quoted field text is what
        // those errors name, so a layout that drops or retypes one of these ids makes bind fail at
        // runtime.
        view = finder.findRequiredView(source, R.id.et_email, "field 'mEmail'");
        target.mEmail = (EditText) finder.castView(view, R.id.et_email, "field 'mEmail'");
        view = finder.findRequiredView(source, R.id.cb_isagree, "field 'mIsAgree'");
        target.mIsAgree = (AppCompatCheckBox) finder.castView(view, R.id.cb_isagree, "field 'mIsAgree'");
        view = finder.findRequiredView(source, R.id.et_verification_code, "field 'mVerificationCode'");
        target.mVerificationCode = (EditText) finder.castView(view, R.id.et_verification_code, "field 'mVerificationCode'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'mPassword'");
        target.mPassword = (EditText) finder.castView(view, R.id.et_password, "field 'mPassword'");
        view = finder.findRequiredView(source, R.id.btn_sendCode, "field 'mSendCode'");
        target.mSendCode = (AppCompatButton) finder.castView(view, R.id.btn_sendCode, "field 'mSendCode'");
        view = finder.findRequiredView(source, R.id.btn_register, "field 'mRegister'");
        target.mRegister = (AppCompatButton) finder.castView(view, R.id.btn_register, "field 'mRegister'");
        view = finder.findRequiredView(source, R.id.btn_clearEmail, "field 'mClearEmail'");
        target.mClearEmail = (ImageButton) finder.castView(view, R.id.btn_clearEmail, "field 'mClearEmail'");
        view = finder.findRequiredView(source, R.id.btn_clearCode, "field 'mClearCode'");
        target.mClearCode = (ImageButton) finder.castView(view, R.id.btn_clearCode, "field 'mClearCode'");
        view = finder.findRequiredView(source, R.id.btn_eyeClose, "field 'mEyeClose'");
        target.mEyeClose = (ImageButton) finder.castView(view, R.id.btn_eyeClose, "field 'mEyeClose'");
        view = finder.findRequiredView(source, R.id.btn_eyeOpen, "field 'mEyeOpen'");
        target.mEyeOpen = (ImageButton) finder.castView(view, R.id.btn_eyeOpen, "field 'mEyeOpen'");
        view = finder.findRequiredView(source, R.id.rippleView, "field 'mRippleView'");
        target.mRippleView = (RippleView) finder.castView(view, R.id.rippleView, "field 'mRippleView'");
        view = finder.findRequiredView(source, R.id.tv_serviceTerm, "field 'mTextServiceTerm'");
        target.mTextServiceTerm = (TextView) finder.castView(view, R.id.tv_serviceTerm, "field 'mTextServiceTerm'");
        view = finder.findRequiredView(source, R.id.country_block, "field 'mSelectCountry'");
        target.mSelectCountry = (RelativeLayout) finder.castView(view, R.id.country_block, "field 'mSelectCountry'");
        view = finder.findRequiredView(source, R.id.tv_country, "field 'mCountryName'");
        target.mCountryName = (TextView) finder.castView(view, R.id.tv_country, "field 'mCountryName'");
    }

    /**
     * Clears every reference that bind set so the activity stops holding the view tree; any read
     * of these fields after this sees null.
     */
    @Override
    public void unbind(T target) {
        target.mEmail = null;
        target.mIsAgree = null;
        target.mVerificationCode = null;
        target.mPassword = null;
        target.mSendCode = null;
        target.mRegister = null;
        target.mClearEmail = null;
        target.mClearCode = null;
        target.mEyeClose = null;
        target.mEyeOpen = null;
        target.mRippleView = null;
        target.mTextServiceTerm = null;
        target.mSelectCountry = null;
        target.mCountryName = null;
    }
}
