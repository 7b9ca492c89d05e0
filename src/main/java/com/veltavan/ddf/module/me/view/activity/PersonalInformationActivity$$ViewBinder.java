/*
 * Binds the four view fields of PersonalInformationActivity to views in its layout and clears them
 * again. bind looks up each id in source through the finder and casts the result to the field's
 * type. unbind sets the same four fields to null, so the activity stops holding those views.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
             // Each lookup passes the field's name as text, so a layout without one of these ids,
             // or with a view of another type under it, fails with a message naming the field. No
             // field is left silently null.
             target.mHeader=(CardView) finder.castView((View) finder.findRequiredView(source,R.id.cardView_header,"field 'mHeader'"),R.id.cardView_header,"field 'mHeader'");
            target.mCardAlias=(CardView) finder.castView((View) finder.findRequiredView(source,R.id.cardView_alias,"field 'mCardAlias'"),R.id.cardView_alias,"field 'mCardAlias'");
            target.mTextViewAlias=(TextView) finder.castView((View) finder.findRequiredView(source,R.id.tv_alias,"field 'mTextViewAlias'"),R.id.tv_alias,"field 'mTextViewAlias'");
            target.mHead=(ImageView) finder.castView((View) finder.findRequiredView(source,R.id.iv_head,"field 'mHead'"),R.id.iv_head,"field 'mHead'");
    }

    @Override
    public void unbind(T target) {
             // Nulls exactly the fields set in bind. Keep both lists in step when a binding is
             // added or removed.
             target.mHeader=null;
             target.mCardAlias=null;
             target.mTextViewAlias=null;
             target.mHead=null;
    }
}
