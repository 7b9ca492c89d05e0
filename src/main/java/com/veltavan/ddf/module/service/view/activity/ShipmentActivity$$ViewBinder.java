/*
 * Binds the shipment screen's widgets to the activity's fields and clears them again afterwards.
 * bind looks up each widget by its resource id inside the given source, casts it to the declared
 * type of the matching field, and stores it in the target activity. unbind sets those same fields
 * back to null. bind must run once the layout holding these ids exists. The quoted strings such as
 * "field 'mAddCustomer'" only describe the field and do not affect the lookup.
 */
package com.veltavan.ddf.module.service.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

/**
 * T is bounded by ShipmentActivity, so this binder also works with subclasses of that activity and
 * can write into its package-visible fields.
 */
public class ShipmentActivity$$ViewBinder<T extends ShipmentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, such as the activity itself or a root view. Each
   * widget is handled in two steps: findRequiredView locates it by id and fails, with the quoted
   * field text in its message, when the id is absent; castView then converts it to the field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup. Each pair of lines overwrites it before the next
    // field is assigned.
    View view;
    // For example, R.id.rv_addCustomer is found here and stored as the RippleView in mAddCustomer.
    // The activity later attaches its click listener to that field.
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
    // The cast must match the RadioGroup type of mRadioGroup. The activity listens on this group
    // to choose the report type.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.et_product, "field 'mProduct'");
    target.mProduct = finder.castView(view, R.id.et_product, "field 'mProduct'");
    view = finder.findRequiredView(source, R.id.et_cargoType, "field 'mCargoType'");
    target.mCargoType = finder.castView(view, R.id.et_cargoType, "field 'mCargoType'");
    view = finder.findRequiredView(source, R.id.et_quantity, "field 'mQuantity'");
    target.mQuantity = finder.castView(view, R.id.et_quantity, "field 'mQuantity'");
    view = finder.findRequiredView(source, R.id.et_containerNumber, "field 'mContainerNumber'");
    target.mContainerNumber = finder.castView(view, R.id.et_containerNumber, "field 'mContainerNumber'");
    // mServiceTimes is declared as an EditText rather than a TextView, so the widget with this id
    // must be an EditText for the cast to succeed.
    view = finder.findRequiredView(source, R.id.et_serviceTimes, "field 'mServiceTimes'");
    target.mServiceTimes = finder.castView(view, R.id.et_serviceTimes, "field 'mServiceTimes'");
    view = finder.findRequiredView(source, R.id.et_otherMessage, "field 'mOtherMessage'");
    target.mOtherMessage = finder.castView(view, R.id.et_otherMessage, "field 'mOtherMessage'");
    // Lookups do not depend on one another, so this field can be bound after mSelectIndustry even
    // though it is declared before it.
    view = finder.findRequiredView(source, R.id.rl_selectIndustry, "field 'mToSelectIndustry'");
    target.mToSelectIndustry = finder.castView(view, R.id.rl_selectIndustry, "field 'mToSelectIndustry'");
    // This is the last of the 27 assignments. Every field assigned in bind is cleared in unbind
    // below.
    view = finder.findRequiredView(source, R.id.tv_expenditure, "field 'mExpenditure'");
    target.mExpenditure = finder.castView(view, R.id.tv_expenditure, "field 'mExpenditure'");
  }

  /**
   * Clears the same 27 fields that bind filled, in the same order, so the activity no longer holds
   * references to the views. Any activity code that touches these fields after unbind will meet
   * null.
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
    target.mCargoType = null;
    target.mQuantity = null;
    target.mContainerNumber = null;
    target.mServiceTimes = null;
    target.mOtherMessage = null;
    target.mToSelectIndustry = null;
    target.mExpenditure = null;
  }
}
