/*
 * Binds the single alias input of UpdateInformationActivity: bind looks up et_alias as a required
 * view and casts it to EditText, and unbind clears the field again.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.veltavan.ddf.R;

public class UpdateInformationActivity$$ViewBinder<T extends UpdateInformationActivity> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.mAlias = finder.castView(finder.<View>findRequiredView(source, R.id.et_alias, "field 'mAlias'"), R.id.et_alias, "field 'mAlias'");
  }

  @Override
  public void unbind(T target) {
    target.mAlias = null;
  }
}
