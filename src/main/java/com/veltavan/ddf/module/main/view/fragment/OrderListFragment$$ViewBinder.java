/*
 * Looks up the fragment's list view and pull-to-refresh view in a layout and stores them in the
 * fragment's fields, and unbind clears both fields again.
 */
package com.veltavan.ddf.module.main.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and the quoted field name
        // appears in that error message.
        view = finder.findRequiredView(source, R.id.recycler_order, "field 'mRecyclerOrder'");
        target.mRecyclerOrder = finder.castView(view, R.id.recycler_order, "field 'mRecyclerOrder'");
        view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the fragment from holding on to views after unbinding.
        target.mRecyclerOrder = null;
        target.mSwipeRefreshLayout = null;
    }
}
