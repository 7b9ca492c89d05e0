/*
 * Connects ResetPasswordActivity's twelve view fields to the views of its layout, and clears them
 * again. bind looks up each id in source through the ButterKnife Finder, casts the view to the
 * field's type and stores it on the target. unbind sets the same fields back to null, so the
 * activity stops holding its views. bind must run before the activity reads any of these fields.
 * The list here must stay in step with the @Bind fields declared in the activity.
 */
package com.veltavan.ddf.module.main.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not hand back null. When the id is missing from the layout it fails
    // and names the field through the description string, so a renamed or removed id shows up at
    // bind time rather than as a later null dereference.
    view = finder.findRequiredView(source, R.id.et_userName, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.et_userName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'mVerificationCode'");
    target.mVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'mVerificationCode'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.et_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'mNewPassword'");
    target.mNewPassword = finder.castView(view, R.id.et_new_password, "field 'mNewPassword'");
    view = finder.findRequiredView(source, R.id.btn_sendCode, "field 'mSendCode'");
    target.mSendCode = finder.castView(view, R.id.btn_sendCode, "field 'mSendCode'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'mReset'");
    target.mReset = finder.castView(view, R.id.btn_reset, "field 'mReset'");
    view = finder.findRequiredView(source, R.id.btn_clearUserName, "field 'mClearUserName'");
    target.mClearUserName = finder.castView(view, R.id.btn_clearUserName, "field 'mClearUserName'");
    view = finder.findRequiredView(source, R.id.btn_clearCode, "field 'mClearCode'");
    target.mClearCode = finder.castView(view, R.id.btn_clearCode, "field 'mClearCode'");
    view = finder.findRequiredView(source, R.id.btn_eyeClose, "field 'mEyeClose'");
    target.mEyeClose = finder.castView(view, R.id.btn_eyeClose, "field 'mEyeClose'");
    view = finder.findRequiredView(source, R.id.btn_eyeOpen, "field 'mEyeOpen'");
    target.mEyeOpen = finder.castView(view, R.id.btn_eyeOpen, "field 'mEyeOpen'");
    view = finder.findRequiredView(source, R.id.btn_eyeClose_new, "field 'mEyeCloseNew'");
    target.mEyeCloseNew = finder.castView(view, R.id.btn_eyeClose_new, "field 'mEyeCloseNew'");
    view = finder.findRequiredView(source, R.id.btn_eyeOpen_new, "field 'mEyeOpenNew'");
    target.mEyeOpenNew = finder.castView(view, R.id.btn_eyeOpen_new, "field 'mEyeOpenNew'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here in the same order, so a field added to bind needs a
    // matching line here.
    target.mUserName = null;
    target.mVerificationCode = null;
    target.mPassword = null;
    target.mNewPassword = null;
    target.mSendCode = null;
    target.mReset = null;
    target.mClearUserName = null;
    target.mClearCode = null;
    target.mEyeClose = null;
    target.mEyeOpen = null;
    target.mEyeCloseNew = null;
    target.mEyeOpenNew = null;
  }
}
