/*
 * Assigns the customer list's RecyclerView and SwipeRefreshLayout to their fields by id and clears
 * both on unbind; a view missing from the source makes bind fail with the quoted field name in the
 * message.
 */
package com.veltavan.ddf.module.service.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

public class CustomerListActivity$$ViewBinder<T extends CustomerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_customerList, "field 'mCustomerList'");
    target.mCustomerList = finder.castView(view, R.id.recyclerView_customerList, "field 'mCustomerList'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views.
    target.mCustomerList = null;
    target.mSwipeRefreshLayout = null;
  }
}
