/*
 * Connects the detail activity's view fields to the views in its layout. bind looks up each id in
 * source through the finder, casts the found view to the field's type and assigns it to the
 * target. unbind clears the same 19 fields, so bind must run before the fields are read and unbind
 * after they are no longer needed.
 */
package com.veltavan.ddf.module.order.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

/**
 * Holds no state of its own; the target passed to each call carries all the bound references, so
 * one binder can serve any number of activity instances.
 */
public class CompetitionOrderDetailActivity$$ViewBinder<T extends CompetitionOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  public CompetitionOrderDetailActivity$$ViewBinder() {
  }

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch holder for every lookup; only the cast result is kept on the target.
    View view;
    view = (View)finder.findRequiredView(source, R.id.tv_orderNum, "field \'mOrderNum\'");
    target.mOrderNum = (TextView)finder.castView(view, R.id.tv_orderNum, "field \'mOrderNum\'");
    view = (View)finder.findRequiredView(source, R.id.tv_orderType, "field \'mOrderType\'");
    target.mOrderType = (TextView)finder.castView(view, R.id.tv_orderType, "field \'mOrderType\'");
    view = (View)finder.findRequiredView(source, R.id.id_tvClientCompName, "field \'mClientCompName\'");
    target.mClientCompName = (TextView)finder.castView(view, R.id.id_tvClientCompName, "field \'mClientCompName\'");
    view = (View)finder.findRequiredView(source, R.id.id_tvClientCompAddress, "field \'mClientCompAddress\'");
    target.mClientCompAddress = (TextView)finder.castView(view, R.id.id_tvClientCompAddress, "field \'mClientCompAddress\'");
    view = (View)finder.findRequiredView(source, R.id.id_tvClientContactName, "field \'mClientContactName\'");
    target.mClientContactName = (TextView)finder.castView(view, R.id.id_tvClientContactName, "field \'mClientContactName\'");
    view = (View)finder.findRequiredView(source, R.id.tv_ClientContactPhone, "field \'mClientContactPhone\'");
    target.mClientContactPhone = (TextView)finder.castView(view, R.id.tv_ClientContactPhone, "field \'mClientContactPhone\'");
    view = (View)finder.findRequiredView(source, R.id.tv_monitorCompanyName, "field \'mMonitorCompanyName\'");
    target.mMonitorCompanyName = (TextView)finder.castView(view, R.id.tv_monitorCompanyName, "field \'mMonitorCompanyName\'");
    view = (View)finder.findRequiredView(source, R.id.tv_monitorCompanyAddress, "field \'mMonitorCompanyAddress\'");
    target.mMonitorCompanyAddress = (TextView)finder.castView(view, R.id.tv_monitorCompanyAddress, "field \'mMonitorCompanyAddress\'");
    view = (View)finder.findRequiredView(source, R.id.tv_monitorContactName, "field \'mMonitorContactName\'");
    target.mMonitorContactName = (TextView)finder.castView(view, R.id.tv_monitorContactName, "field \'mMonitorContactName\'");
    view = (View)finder.findRequiredView(source, R.id.tv_monitorContactPhone, "field \'mMonitorContactPhone\'");
    target.mMonitorContactPhone = (TextView)finder.castView(view, R.id.tv_monitorContactPhone, "field \'mMonitorContactPhone\'");
    view = (View)finder.findRequiredView(source, R.id.tv_content, "field \'mContent\'");
    target.mContent = (TextView)finder.castView(view, R.id.tv_content, "field \'mContent\'");
    // This is the one lookup that is cast to SwipeRefreshLayout rather than TextView, so the
    // layout id must point at that widget type.
    view = (View)finder.findRequiredView(source, R.id.swipeRefresh, "field \'mSwipeRefreshLayout\'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout)finder.castView(view, R.id.swipeRefresh, "field \'mSwipeRefreshLayout\'");
    view = (View)finder.findRequiredView(source, R.id.tv_step1, "field \'mStep1\'");
    target.mStep1 = (TextView)finder.castView(view, R.id.tv_step1, "field \'mStep1\'");
    view = (View)finder.findRequiredView(source, R.id.tv_step2, "field \'mStep2\'");
    target.mStep2 = (TextView)finder.castView(view, R.id.tv_step2, "field \'mStep2\'");
    view = (View)finder.findRequiredView(source, R.id.tv_step3, "field \'mStep3\'");
    target.mStep3 = (TextView)finder.castView(view, R.id.tv_step3, "field \'mStep3\'");
    view = (View)finder.findRequiredView(source, R.id.tv_step4, "field \'mStep4\'");
    target.mStep4 = (TextView)finder.castView(view, R.id.tv_step4, "field \'mStep4\'");
    view = (View)finder.findRequiredView(source, R.id.tv_desc, "field \'mDesc\'");
    target.mDesc = (TextView)finder.castView(view, R.id.tv_desc, "field \'mDesc\'");
    // Cast to AppCompatButton, which the activity relies on both to set its text and to read it
    // back in its click handler.
    view = (View)finder.findRequiredView(source, R.id.btn_action, "field \'mBtnAction\'");
    target.mBtnAction = (AppCompatButton)finder.castView(view, R.id.btn_action, "field \'mBtnAction\'");
    view = (View)finder.findRequiredView(source, R.id.tv_cost, "field \'mCost\'");
    target.mCost = (TextView)finder.castView(view, R.id.tv_cost, "field \'mCost\'");
  }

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
    target.mContent = null;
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
