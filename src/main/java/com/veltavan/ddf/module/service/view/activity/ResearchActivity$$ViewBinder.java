/*
 * Connects the twenty view fields of a ResearchActivity to the views in its layout, and clears
 * them again. bind looks up each id in the given source and casts the view to the type of the
 * field it is stored in. unbind sets the same twenty fields back to null. The field names and ids
 * here must stay in step with the @Bind declarations in ResearchActivity, since a renamed field or
 * id breaks this class.
 */
package com.veltavan.ddf.module.service.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.veltavan.ddf.R;

public class ResearchActivity$$ViewBinder<T extends ResearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView finds the view by id in source and fails if it is
   * absent. castView then converts it to the field's declared type. The quoted text is the field
   * description ButterKnife puts in its error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two RippleView rows are bound first. The activity later attaches its click listener to
    // them, so they must be set before initData runs.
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
    // Both radio groups must be bound before initData puts its checked-change listeners on them.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.radioGroupContent, "field 'mRadioGroupContent'");
    target.mRadioGroupContent = finder.castView(view, R.id.radioGroupContent, "field 'mRadioGroupContent'");
    // et_otherMessage is stored in a field declared as TextView. castView takes its generic return
    // type from the field, so the cast only asks for a TextView.
    view = finder.findRequiredView(source, R.id.et_otherMessage, "field 'mOtherMessage'");
    target.mOtherMessage = finder.castView(view, R.id.et_otherMessage, "field 'mOtherMessage'");
    view = finder.findRequiredView(source, R.id.tv_expenditure, "field 'mExpenditure'");
    target.mExpenditure = finder.castView(view, R.id.tv_expenditure, "field 'mExpenditure'");
  }

  /**
   * Clears the same twenty fields that bind set, so the activity holds no view references after
   * unbinding. Any field added to bind needs a matching line here.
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
    target.mRadioGroup = null;
    target.mRadioGroupContent = null;
    target.mOtherMessage = null;
    target.mExpenditure = null;
  }
}
