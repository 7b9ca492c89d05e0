/*
 * Binds the main screen's tab bar into MainActivity: bind finds the required tab_layout view in
 * source and casts it into mTabLayout, and unbind sets that field back to null.
 */
package com.veltavan.ddf.module.main.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
  }
}
