/*
 * Connects the detail screen's view fields to the inflated layout and later releases them. In
 * bind, each resource id is looked up through the supplied finder, then cast and stored straight
 * into the matching field of the target. In unbind, every one of those fields is reset to null.
 * The two methods must cover the same set of fields, so any view added to one has to be added to
 * the other.
 */
package com.veltavan.ddf.module.order.view.activity;

import android.view.View;

import com.veltavan.ddf.R;

/**
 * Works for the activity class or any subclass of it. Because it writes the target's fields
 * directly from another class, those fields cannot be private; package access within this package
 * is enough.
 */
public class MonitorOrderDetailActivity$$ViewBinder<T extends com.veltavan.ddf.module.order.view.activity.MonitorOrderDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. If an id is missing from the layout, the lookup fails with an
   * error that quotes the field description string given to it. The cast then converts the found
   * view to the declared type of the field being assigned. The views are handled one after
   * another, and each result is written into its field before the next lookup, so a failure
   * partway leaves the earlier fields already set.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_orderNum, "field 'mOrderNum'");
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
    view = finder.findRequiredView(source, R.id.tv_goodsContainersNum, "field 'mGoodsContainersNum'");
    target.mGoodsContainersNum = finder.castView(view, R.id.tv_goodsContainersNum, "field 'mGoodsContainersNum'");
    view = finder.findRequiredView(source, R.id.tv_serviceDate, "field 'mServiceDate'");
    target.mServiceDate = finder.castView(view, R.id.tv_serviceDate, "field 'mServiceDate'");
    view = finder.findRequiredView(source, R.id.tv_goodsModel, "field 'mGoodsModel'");
    target.mGoodsModel = finder.castView(view, R.id.tv_goodsModel, "field 'mGoodsModel'");
    view = finder.findRequiredView(source, R.id.tv_goodsQuantityWeight, "field 'mGoodsQuantityWeight'");
    target.mGoodsQuantityWeight = finder.castView(view, R.id.tv_goodsQuantityWeight, "field 'mGoodsQuantityWeight'");
    // This one is not a TextView. The cast resolves to the field's SwipeRefreshLayout type, so the
    // layout must hold a view of that type under this id.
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
    // Here the cast targets AppCompatButton, the field's declared type. The activity reads this
    // button's label to decide what a click does.
    view = finder.findRequiredView(source, R.id.btn_action, "field 'mBtnAction'");
    target.mBtnAction = finder.castView(view, R.id.btn_action, "field 'mBtnAction'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'mCost'");
    target.mCost = finder.castView(view, R.id.tv_cost, "field 'mCost'");
  }

  /**
   * Only the fields set in bind are cleared. Once this runs, the activity's code that reaches
   * these fields will find null, so any later callback that touches them would have to run before
   * unbind or check for null first.
   */
  @Override public void unbind(T target) {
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
    target.mGoodsContainersNum = null;
    target.mServiceDate = null;
    target.mGoodsModel = null;
    target.mGoodsQuantityWeight = null;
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
