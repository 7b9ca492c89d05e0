/*
 * Finds the address list and the pull-to-refresh layout of an AddAddressListActivity by id in the
 * given source, and clears both fields on unbind.
 */
package com.veltavan.ddf.module.me.view.activity;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

@SuppressWarnings("unchecked")
public class AddAddressListActivity$$ViewBinder<T extends com.veltavan.ddf.module.me.view.activity.AddAddressListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Both ids are required; if either is missing, findRequiredView throws with the field
        // name.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_address, "field 'mRecyclerView'"), R.id.recycler_address, "field 'mRecyclerView'");
        target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'"), R.id.swipeRefresh, "field 'mSwipeRefreshLayout'");
    }
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
