/*
 * Connects the nine fields of UpdateAccountActivity to the views of its layout and releases them
 * again. bind resolves each id in source with a required lookup and casts the result to the
 * field's declared type: TextView, EditText, ImageButton or AppCompatButton. A missing view or a
 * wrong type stops binding with the quoted field name in the error. unbind nulls all nine fields,
 * so the activity keeps no view references after teardown.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.veltavan.ddf.R;

public class UpdateAccountActivity$$ViewBinder<T extends UpdateAccountActivity> implements ViewBinder<T> {

  /**
   * Ids and field names do not always read alike, e.g. btn_sendOldCode feeds mOldSendCode and
   * et_new_code feeds mNewCode; renaming a field in the activity needs the matching change in both
   * methods.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.mOldUserNameTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_oldUserNameTitle, "field 'mOldUserNameTitle'"), R.id.tv_oldUserNameTitle, "field 'mOldUserNameTitle'");
    target.mOldUserNameContent = finder.castView(finder.<View>findRequiredView(source, R.id.tv_oldUserNameContent, "field 'mOldUserNameContent'"), R.id.tv_oldUserNameContent, "field 'mOldUserNameContent'");
    target.mNewUserNameTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_newUserNameTitle, "field 'mNewUserNameTitle'"), R.id.tv_newUserNameTitle, "field 'mNewUserNameTitle'");
    target.mNewUserNameContent = finder.castView(finder.<View>findRequiredView(source, R.id.et_newUserNameContent, "field 'mNewUserNameContent'"), R.id.et_newUserNameContent, "field 'mNewUserNameContent'");
    target.mClearNewUserName = finder.castView(finder.<View>findRequiredView(source, R.id.btn_clearNewUserName, "field 'mClearNewUserName'"), R.id.btn_clearNewUserName, "field 'mClearNewUserName'");
    target.mOldSendCode = finder.castView(finder.<View>findRequiredView(source, R.id.btn_sendOldCode, "field 'mOldSendCode'"), R.id.btn_sendOldCode, "field 'mOldSendCode'");
    target.mNewSendCode = finder.castView(finder.<View>findRequiredView(source, R.id.btn_sendNewCode, "field 'mNewSendCode'"), R.id.btn_sendNewCode, "field 'mNewSendCode'");
    target.mOldCode = finder.castView(finder.<View>findRequiredView(source, R.id.et_oldCode, "field 'mOldCode'"), R.id.et_oldCode, "field 'mOldCode'");
    target.mNewCode = finder.castView(finder.<View>findRequiredView(source, R.id.et_new_code, "field 'mNewCode'"), R.id.et_new_code, "field 'mNewCode'");
  }

  /**
   * Clears the same nine fields that bind sets.
   */
  @Override
  public void unbind(T target) {
    target.mOldUserNameTitle = null;
    target.mOldUserNameContent = null;
    target.mNewUserNameTitle = null;
    target.mNewUserNameContent = null;
    target.mClearNewUserName = null;
    target.mOldSendCode = null;
    target.mNewSendCode = null;
    target.mOldCode = null;
    target.mNewCode = null;
  }
}
