/*
 * Binds the five views of the real-name screen to the activity's fields and clears them again.
 * bind finds each id in the source with findRequiredView, which names the quoted field in its
 * error when the view is missing, then casts the view to the field's type. unbind nulls the same
 * five fields, so the activity stops holding the views.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

public class RealNameActivity$$ViewBinder<T extends com.veltavan.ddf.module.me.view.activity.RealNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_realName, "field 'mRealName'");
    target.mRealName = finder.castView(view, R.id.et_realName, "field 'mRealName'");
    view = finder.findRequiredView(source, R.id.et_idCard, "field 'mCardNumber'");
    target.mCardNumber = finder.castView(view, R.id.et_idCard, "field 'mCardNumber'");
    view = finder.findRequiredView(source, R.id.iv_cardFront, "field 'mCardFront'");
    target.mCardFront = finder.castView(view, R.id.iv_cardFront, "field 'mCardFront'");
    view = finder.findRequiredView(source, R.id.iv_cardBack, "field 'mCardBack'");
    target.mCardBack = finder.castView(view, R.id.iv_cardBack, "field 'mCardBack'");
    view = finder.findRequiredView(source, R.id.iv_cardHand, "field 'mCardHand'");
    target.mCardHand = finder.castView(view, R.id.iv_cardHand, "field 'mCardHand'");
  }

  @Override
  public void unbind(T target) {
    target.mRealName = null;
    target.mCardNumber = null;
    target.mCardFront = null;
    target.mCardBack = null;
    target.mCardHand = null;
  }
}
