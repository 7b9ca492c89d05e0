/*
 * Binds the single RecyclerView field of a SelectIndustryActivity to its layout view and clears it
 * on unbind.
 */
package com.veltavan.ddf.module.service.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

public class SelectIndustryActivity$$ViewBinder<T extends SelectIndustryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails if recyclerIndustry is missing from the layout.
    view = finder.findRequiredView(source, R.id.recyclerIndustry, "field 'mIndustryList'");
    target.mIndustryList = finder.castView(view, R.id.recyclerIndustry, "field 'mIndustryList'");
  }

  @Override public void unbind(T target) {
    target.mIndustryList = null;
  }
}
