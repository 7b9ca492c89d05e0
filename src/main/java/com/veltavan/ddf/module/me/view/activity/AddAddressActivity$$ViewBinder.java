/*
 * Finds the region row, its label and the detail input by id in the given source and assigns them
 * to an AddAddressActivity's fields; unbind sets all three back to null.
 */
package com.veltavan.ddf.module.me.view.activity;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

@SuppressWarnings("unchecked")
public class AddAddressActivity$$ViewBinder<T extends com.veltavan.ddf.module.me.view.activity.AddAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // If an id is missing, findRequiredView throws with the quoted field name in its message,
        // so the failure shows up at bind time rather than as a null field later.
        target.mLayoutSelectAddress = finder.castView(finder.findRequiredView(source, R.id.rl_selectAddress, "field 'mLayoutSelectAddress'"), R.id.rl_selectAddress, "field 'mLayoutSelectAddress'");
        target.mTextAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'mTextAddress'"), R.id.tv_address, "field 'mTextAddress'");
        target.mAddressDetail = finder.castView(finder.findRequiredView(source, R.id.et_addressDetail, "field 'mAddressDetail'"), R.id.et_addressDetail, "field 'mAddressDetail'");
    }
    @Override
    public void unbind(T target) {
        target.mLayoutSelectAddress = null;
        target.mTextAddress = null;
        target.mAddressDetail = null;
    }
}
