/*
 * Connects the order detail activity's view fields to its layout. bind looks up each id in the
 * source and stores the cast view in the matching field, and unbind clears those same fields. Both
 * methods cover the same 22 fields, so a field added to one must be added to the other.
 */
package com.veltavan.ddf.module.order.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

/**
 * Generic over T so a subclass of the activity can reuse this binder. Each field is written
 * directly, so the activity's fields need at least package access.
 */
public class FactoryOrderDetailActivity$$ViewBinder<T extends FactoryOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup and its cast use the same id.
    View view;
    // findRequiredView throws when the id is absent from the source and puts the quoted field name
    // in the message. A layout lacking any of these ids therefore fails at bind time rather than
    // later with a null field.
    view = finder.findRequiredView(source, R.id.tv_orderNum, "field 'mOrderNum'");
    // castView casts to the type of the field being assigned, so a layout view of another class
    // fails here, again naming the field.
    target.mOrderNum = finder.castView(view, R.id.tv_orderNum, "field 'mOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_orderType, "field 'mOrderType'");
    target.mOrderType = finder.castView(view, R.id.tv_orderType, "field 'mOrderType'");
    view = finder.findRequiredView(source, R.id.id_tvClientCompName, "field 'mClientCompName'");
    target.mClientCompName = finder.castView(view, R.id.id_tvClientCompName, "field 'mClientCompName'");
    view = finder.findRequiredView(source, R.id.id_tvClientCompAddress, "field 'mClientCompAddress'");
    target.mClientCompAddress = finder.castView(view, R.id.id_tvClientCompAddress, "field 'mClientCompAddress'");
    view = finder.findRequiredView(source, R.id.id_tvClientContactName, "field 'mClientContactName'");
    target.mClientContactName = finder.castView(view, R.id.id_tvClientContactName, "field 'mClientContactName'");
    view = finder.findRequiredView(source, R.id.tv_ClientContactPhone, "field 'mClientContactPhone'");
    target.mClientContactPhone = finder.castView(view, R.id.tv_ClientContactPhone, "field 'mClientContactPhone'");
    view = finder.findRequiredView(source, R.id.tv_monitorCompanyName, "field 'mMonitorCompanyName'");
    target.mMonitorCompanyName = finder.castView(view, R.id.tv_monitorCompanyName, "field 'mMonitorCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_monitorCompanyAddress, "field 'mMonitorCompanyAddress'");
    target.mMonitorCompanyAddress = finder.castView(view, R.id.tv_monitorCompanyAddress, "field 'mMonitorCompanyAddress'");
    view = finder.findRequiredView(source, R.id.tv_monitorContactName, "field 'mMonitorContactName'");
    target.mMonitorContactName = finder.castView(view, R.id.tv_monitorContactName, "field 'mMonitorContactName'");
    view = finder.findRequiredView(source, R.id.tv_monitorContactPhone, "field 'mMonitorContactPhone'");
    target.mMonitorContactPhone = finder.castView(view, R.id.tv_monitorContactPhone, "field 'mMonitorContactPhone'");
    view = finder.findRequiredView(source, R.id.tv_product, "field 'mProduct'");
    target.mProduct = finder.castView(view, R.id.tv_product, "field 'mProduct'");
    view = finder.findRequiredView(source, R.id.tv_otherMessage, "field 'mOtherMessage'");
    target.mOtherMessage = finder.castView(view, R.id.tv_otherMessage, "field 'mOtherMessage'");
    view = finder.findRequiredView(source, R.id.tv_serviceConsumingTime, "field 'mServiceConsumingTime'");
    target.mServiceConsumingTime = finder.castView(view, R.id.tv_serviceConsumingTime, "field 'mServiceConsumingTime'");
    view = finder.findRequiredView(source, R.id.tv_serviceDate, "field 'mServiceDate'");
    target.mServiceDate = finder.castView(view, R.id.tv_serviceDate, "field 'mServiceDate'");
    // This is the one SwipeRefreshLayout among mostly TextViews, so this layout id must name that
    // widget class.
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_step1, "field 'mStep1'");
    target.mStep1 = finder.castView(view, R.id.tv_step1, "field 'mStep1'");
    view = finder.findRequiredView(source, R.id.tv_step2, "field 'mStep2'");
    target.mStep2 = finder.castView(view, R.id.tv_step2, "field 'mStep2'");
    view = finder.findRequiredView(source, R.id.tv_step3, "field 'mStep3'");
    target.mStep3 = finder.castView(view, R.id.tv_step3, "field 'mStep3'");
    view = finder.findRequiredView(source, R.id.tv_step4, "field 'mStep4'");
    target.mStep4 = finder.castView(view, R.id.tv_step4, "field 'mStep4'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.tv_desc, "field 'mDesc'");
    // Bound as AppCompatButton; the activity reads this button's text to decide what a click does.
    view = finder.findRequiredView(source, R.id.btn_action, "field 'mBtnAction'");
    target.mBtnAction = finder.castView(view, R.id.btn_action, "field 'mBtnAction'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'mCost'");
    target.mCost = finder.castView(view, R.id.tv_cost, "field 'mCost'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity drops its view
   * references. The fields stay null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mOrderNum = null;
    target.mOrderType = null;
    target.mClientCompName = null;
    target.mClientCompAddress = null;
    target.mClientContactName = null;
    target.mClientContactPhone = null;
    target.mMonitorCompanyName = null;
    target.mMonitorCompanyAddress = null;
    target.mMonitorContactName = null;
    target.mMonitorContactPhone = null;
    target.mProduct = null;
    target.mOtherMessage = null;
    target.mServiceConsumingTime = null;
    target.mServiceDate = null;
    target.mSwipeRefreshLayout = null;
    target.mStep1 = null;
    target.mStep2 = null;
    target.mStep3 = null;
    target.mStep4 = null;
    target.mDesc = null;
    target.mBtnAction = null;
    target.mCost = null;
  }
}
