/*
 * Wires the login screen's widgets and two click actions into a LoginActivity through
 * ButterKnife's Finder. bind looks up each view by id in source and casts it into the matching
 * field of the target. It then attaches listeners that forward taps on the forget-password and
 * register blocks to the activity's methods. unbind nulls the eight widget fields. bind has to run
 * before the activity reads any of these fields.
 */
package com.veltavan.ddf.module.main.view.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltavan.ddf.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in source. The quoted text names the field or
    // method in that error, so each lookup's message points at the member it was meant for.
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mPortrait'");
    target.mPortrait = finder.castView(view, R.id.iv_portrait, "field 'mPortrait'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'mUsername'");
    target.mUsername = finder.castView(view, R.id.et_username, "field 'mUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.et_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mLogin'");
    target.mLogin = finder.castView(view, R.id.btn_login, "field 'mLogin'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mClearUserName'");
    target.mClearUserName = finder.castView(view, R.id.iv_clear, "field 'mClearUserName'");
    view = finder.findRequiredView(source, R.id.btn_eyeClose, "field 'mEyeClose'");
    target.mEyeClose = finder.castView(view, R.id.btn_eyeClose, "field 'mEyeClose'");
    view = finder.findRequiredView(source, R.id.btn_eyeOpen, "field 'mEyeOpen'");
    target.mEyeOpen = finder.castView(view, R.id.btn_eyeOpen, "field 'mEyeOpen'");
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'mWechat'");
    target.mWechat = finder.castView(view, R.id.iv_wechat, "field 'mWechat'");
    view = finder.findRequiredView(source, R.id.block_forget_password, "method 'forgetPassword'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first one is
    // processed, so a fast double tap does not start ResetPasswordActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPassword();
      }
    });
    // The same view variable is reused for this lookup, because the previous view only needed its
    // listener set.
    view = finder.findRequiredView(source, R.id.block_register, "method 'toRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRegister();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null after unbinding stops the activity from keeping references to the
    // old view hierarchy.
    target.mPortrait = null;
    target.mUsername = null;
    target.mPassword = null;
    target.mLogin = null;
    target.mClearUserName = null;
    target.mEyeClose = null;
    target.mEyeOpen = null;
    target.mWechat = null;
  }
}
