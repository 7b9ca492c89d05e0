/*
 * Finds the phone and email inputs of a BindPhoneOrEmailActivity by id in the given source and
 * clears both on unbind; findRequiredView throws with the field name if either id is missing.
 */
package com.veltavan.ddf.module.me.view.activity;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

@SuppressWarnings("unchecked")
public class BindPhoneOrEmailActivity$$ViewBinder<T extends com.veltavan.ddf.module.me.view.activity.BindPhoneOrEmailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTextPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'mTextPhone'"), R.id.et_phone, "field 'mTextPhone'");
        target.mTextEmail = finder.castView(finder.findRequiredView(source, R.id.et_email, "field 'mTextEmail'"), R.id.et_email, "field 'mTextEmail'");
    }
    @Override
    public void unbind(T target) {
        target.mTextPhone = null;
        target.mTextEmail = null;
    }
}
