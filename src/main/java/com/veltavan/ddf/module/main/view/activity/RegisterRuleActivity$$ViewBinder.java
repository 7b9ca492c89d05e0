/*
 * Binds the agreement screen's single WebView into mWebView, failing with a message naming the
 * field if the layout lacks it, and nulls that field again on unbind.
 */
package com.veltavan.ddf.module.main.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

public class RegisterRuleActivity$$ViewBinder<T extends RegisterRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
