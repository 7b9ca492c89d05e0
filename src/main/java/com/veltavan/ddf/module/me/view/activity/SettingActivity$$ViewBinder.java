/*
 * Copies the setting screen's views into the fields of a SettingActivity, or of a subclass, and
 * clears them again. bind looks up each id in source through the Finder's required lookup, which
 * stops with the quoted field description if the view is absent. unbind sets every field back to
 * null, so the activity holds no view references once its layout is gone.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.veltavan.ddf.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {

  /**
   * Each of the eight cards goes through castView, which converts the found view to CardView and
   * names the id and field in its error if the type does not match.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    target.mCardPhone = finder.castView(finder.<View>findRequiredView(source, R.id.cardPhone, "field 'mCardPhone'"), R.id.cardPhone, "field 'mCardPhone'");
    target.mCardEmail = finder.castView(finder.<View>findRequiredView(source, R.id.cardEmail, "field 'mCardEmail'"), R.id.cardEmail, "field 'mCardEmail'");
    target.mCardBind = finder.castView(finder.<View>findRequiredView(source, R.id.cardBind, "field 'mCardBind'"), R.id.cardBind, "field 'mCardBind'");
    target.mCardFactory = finder.castView(finder.<View>findRequiredView(source, R.id.cardFactory, "field 'mCardFactory'"), R.id.cardFactory, "field 'mCardFactory'");
    target.mCardCustomer = finder.castView(finder.<View>findRequiredView(source, R.id.cardCustomer, "field 'mCardCustomer'"), R.id.cardCustomer, "field 'mCardCustomer'");
    target.mCardLanguage = finder.castView(finder.<View>findRequiredView(source, R.id.cardLanguage, "field 'mCardLanguage'"), R.id.cardLanguage, "field 'mCardLanguage'");
    target.mCardAbout = finder.castView(finder.<View>findRequiredView(source, R.id.cardAbout, "field 'mCardAbout'"), R.id.cardAbout, "field 'mCardAbout'");
    target.mCardLogout = finder.castView(finder.<View>findRequiredView(source, R.id.cardLogout, "field 'mCardLogout'"), R.id.cardLogout, "field 'mCardLogout'");
    // No cast here, because both divider fields are declared as plain View.
    target.mLinePhone = finder.<View>findRequiredView(source, R.id.line_phone, "field 'mLinePhone'");
    target.mLineEmail = finder.<View>findRequiredView(source, R.id.line_email, "field 'mLineEmail'");
  }

  /**
   * Nulls exactly the ten fields set in bind; a view added to or removed from bind needs the same
   * change here.
   */
  @Override
  public void unbind(T target) {
    target.mCardPhone = null;
    target.mCardEmail = null;
    target.mCardBind = null;
    target.mCardFactory = null;
    target.mCardCustomer = null;
    target.mCardLanguage = null;
    target.mCardAbout = null;
    target.mCardLogout = null;
    target.mLinePhone = null;
    target.mLineEmail = null;
  }
}
