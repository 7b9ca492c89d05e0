/*
 * Binds the map view and the three address text views of the map address screen to the activity's
 * fields, and clears them again. bind finds each id with findRequiredView, which names the quoted
 * field in its error when the view is missing, then casts it to the field's type; unbind nulls the
 * same four fields.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

public class SelectMapAddressActivity$$ViewBinder<T extends com.veltavan.ddf.module.me.view.activity.SelectMapAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mBaiduMapView'");
    target.mBaiduMapView = finder.castView(view, R.id.bmapView, "field 'mBaiduMapView'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTextCity'");
    target.mTextCity = finder.castView(view, R.id.tv_city, "field 'mTextCity'");
    view = finder.findRequiredView(source, R.id.tv_district, "field 'mTextDistrict'");
    target.mTextDistrict = finder.castView(view, R.id.tv_district, "field 'mTextDistrict'");
    view = finder.findRequiredView(source, R.id.tv_street, "field 'mTextStreet'");
    target.mTextStreet = finder.castView(view, R.id.tv_street, "field 'mTextStreet'");
  }

  @Override
  public void unbind(T target) {
    target.mBaiduMapView = null;
    target.mTextCity = null;
    target.mTextDistrict = null;
    target.mTextStreet = null;
  }
}
