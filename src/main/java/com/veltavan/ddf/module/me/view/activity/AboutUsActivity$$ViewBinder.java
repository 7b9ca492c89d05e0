/*
 * Finds the about screen's version label and four cards by resource id in the given source and
 * assigns them to an AboutUsActivity's fields; unbind sets the same five fields back to null.
 */
package com.veltavan.ddf.module.me.view.activity;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

@SuppressWarnings("unchecked")
public class AboutUsActivity$$ViewBinder<T extends com.veltavan.ddf.module.me.view.activity.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the quoted field name if the id is absent from the source,
        // and castView casts the found view to the field's declared type, so each id listed here
        // must exist in the layout with a matching view type.
        target.mTextVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'mTextVersion'"), R.id.tv_version, "field 'mTextVersion'");
        target.mCompanyDesc = finder.castView(finder.findRequiredView(source, R.id.cardCompanyDesc, "field 'mCompanyDesc'"), R.id.cardCompanyDesc, "field 'mCompanyDesc'");
        target.mRegisterRule = finder.castView(finder.findRequiredView(source, R.id.cardRegisterRule, "field 'mRegisterRule'"), R.id.cardRegisterRule, "field 'mRegisterRule'");
        target.mServiceRule = finder.castView(finder.findRequiredView(source, R.id.cardServiceRule, "field 'mServiceRule'"), R.id.cardServiceRule, "field 'mServiceRule'");
        target.mUpdate = finder.castView(finder.findRequiredView(source, R.id.cardUpdate, "field 'mUpdate'"), R.id.cardUpdate, "field 'mUpdate'");
    }
    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views; any use of them after
        // unbind gives a NullPointerException.
        target.mTextVersion = null;
        target.mCompanyDesc = null;
        target.mRegisterRule = null;
        target.mServiceRule = null;
        target.mUpdate = null;
    }
}
