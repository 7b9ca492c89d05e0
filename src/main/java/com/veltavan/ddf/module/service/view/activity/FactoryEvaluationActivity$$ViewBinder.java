/*
 * Connects FactoryEvaluationActivity's view fields to the inflated layout and later disconnects
 * them. bind walks a fixed list of layout ids. For each id it asks the ButterKnife finder for the
 * view in source, casts it to the field's declared type and stores it on target. unbind sets the
 * same twenty-four fields back to null. The two methods must keep the same set of fields, so
 * adding a bound field means adding a line to each.
 */
package com.veltavan.ddf.module.service.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.veltavan.ddf.R;

/**
 * The type parameter lets this binder serve FactoryEvaluationActivity or any subclass. It writes
 * straight into the activity's fields, which is why those fields are not private there.
 */
public class FactoryEvaluationActivity$$ViewBinder<T extends FactoryEvaluationActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views and finder decides how the search is done. Every
   * lookup is required, so an id absent from the layout stops binding with an error that quotes
   * the description string, for example "field 'mAddCustomer'".
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description names the target field, so an error report points at the field and not only
    // at the numeric id.
    view = finder.findRequiredView(source, R.id.rv_addCustomer, "field 'mAddCustomer'");
    target.mAddCustomer = finder.castView(view, R.id.rv_addCustomer, "field 'mAddCustomer'");
    view = finder.findRequiredView(source, R.id.rv_addFactory, "field 'mAddFactory'");
    target.mAddFactory = finder.castView(view, R.id.rv_addFactory, "field 'mAddFactory'");
    view = finder.findRequiredView(source, R.id.ll_customer, "field 'mLayoutCustomer'");
    target.mLayoutCustomer = finder.castView(view, R.id.ll_customer, "field 'mLayoutCustomer'");
    view = finder.findRequiredView(source, R.id.ll_factory, "field 'mLayoutFactory'");
    target.mLayoutFactory = finder.castView(view, R.id.ll_factory, "field 'mLayoutFactory'");
    view = finder.findRequiredView(source, R.id.tv_customerTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_customerTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_customerAction, "field 'mAction'");
    target.mAction = finder.castView(view, R.id.tv_customerAction, "field 'mAction'");
    view = finder.findRequiredView(source, R.id.tv_customerName, "field 'mCustomerName'");
    target.mCustomerName = finder.castView(view, R.id.tv_customerName, "field 'mCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_linkman, "field 'mLinkName'");
    target.mLinkName = finder.castView(view, R.id.tv_linkman, "field 'mLinkName'");
    view = finder.findRequiredView(source, R.id.tv_linkPhone, "field 'mLinkPhone'");
    target.mLinkPhone = finder.castView(view, R.id.tv_linkPhone, "field 'mLinkPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.tv_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.tv_factoryTitle, "field 'mFactoryTitle'");
    target.mFactoryTitle = finder.castView(view, R.id.tv_factoryTitle, "field 'mFactoryTitle'");
    view = finder.findRequiredView(source, R.id.tv_addFactory, "field 'mToAddFactory'");
    target.mToAddFactory = finder.castView(view, R.id.tv_addFactory, "field 'mToAddFactory'");
    view = finder.findRequiredView(source, R.id.tv_factoryName, "field 'mFactoryName'");
    target.mFactoryName = finder.castView(view, R.id.tv_factoryName, "field 'mFactoryName'");
    view = finder.findRequiredView(source, R.id.tv_factoryLinkman, "field 'mFactoryLinkName'");
    target.mFactoryLinkName = finder.castView(view, R.id.tv_factoryLinkman, "field 'mFactoryLinkName'");
    view = finder.findRequiredView(source, R.id.tv_factoryLinkPhone, "field 'mFactoryLinkPhone'");
    target.mFactoryLinkPhone = finder.castView(view, R.id.tv_factoryLinkPhone, "field 'mFactoryLinkPhone'");
    view = finder.findRequiredView(source, R.id.tv_factoryAddress, "field 'mFactoryAddress'");
    target.mFactoryAddress = finder.castView(view, R.id.tv_factoryAddress, "field 'mFactoryAddress'");
    view = finder.findRequiredView(source, R.id.tv_selectIndustry, "field 'mSelectIndustry'");
    target.mSelectIndustry = finder.castView(view, R.id.tv_selectIndustry, "field 'mSelectIndustry'");
    view = finder.findRequiredView(source, R.id.tv_selectTime, "field 'mSelectTime'");
    target.mSelectTime = finder.castView(view, R.id.tv_selectTime, "field 'mSelectTime'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    // The et_ ids are stored into fields declared as TextView. castView accepts them as long as
    // the view in the layout is a TextView or one of its subclasses.
    view = finder.findRequiredView(source, R.id.et_product, "field 'mProduct'");
    target.mProduct = finder.castView(view, R.id.et_product, "field 'mProduct'");
    view = finder.findRequiredView(source, R.id.et_serviceTimes, "field 'mServiceTimes'");
    target.mServiceTimes = finder.castView(view, R.id.et_serviceTimes, "field 'mServiceTimes'");
    view = finder.findRequiredView(source, R.id.et_otherMessage, "field 'mOtherMessage'");
    target.mOtherMessage = finder.castView(view, R.id.et_otherMessage, "field 'mOtherMessage'");
    view = finder.findRequiredView(source, R.id.rl_selectIndustry, "field 'mToSelectIndustry'");
    target.mToSelectIndustry = finder.castView(view, R.id.rl_selectIndustry, "field 'mToSelectIndustry'");
    view = finder.findRequiredView(source, R.id.tv_expenditure, "field 'mExpenditure'");
    target.mExpenditure = finder.castView(view, R.id.tv_expenditure, "field 'mExpenditure'");
  }

  /**
   * Clears every reference that bind set, so the activity stops holding its views after unbinding.
   * The views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mAddCustomer = null;
    target.mAddFactory = null;
    target.mLayoutCustomer = null;
    target.mLayoutFactory = null;
    target.mTitle = null;
    target.mAction = null;
    target.mCustomerName = null;
    target.mLinkName = null;
    target.mLinkPhone = null;
    target.mAddress = null;
    target.mFactoryTitle = null;
    target.mToAddFactory = null;
    target.mFactoryName = null;
    target.mFactoryLinkName = null;
    target.mFactoryLinkPhone = null;
    target.mFactoryAddress = null;
    target.mSelectIndustry = null;
    target.mSelectTime = null;
    target.mRadioGroup = null;
    target.mProduct = null;
    target.mServiceTimes = null;
    target.mOtherMessage = null;
    target.mToSelectIndustry = null;
    target.mExpenditure = null;
  }
}
