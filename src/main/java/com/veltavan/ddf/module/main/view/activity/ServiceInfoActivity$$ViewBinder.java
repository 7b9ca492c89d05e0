/*
 * Binds ServiceInfoActivity's single WebView field to R.id.webView in bind, and nulls it in
 * unbind. bind fails if that id is missing from the layout.
 */
package com.veltavan.ddf.module.main.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

public class ServiceInfoActivity$$ViewBinder<T extends ServiceInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
