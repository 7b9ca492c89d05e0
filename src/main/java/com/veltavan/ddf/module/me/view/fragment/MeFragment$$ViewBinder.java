/*
 * Binds nine views of the fragment's layout onto MeFragment's fields in bind, and clears those
 * same fields in unbind. Each view is looked up by id in the given source and then cast to the
 * field's declared type. Both rlMyInformation and rl_myInformation are looked up, each into its
 * own field.
 */
package com.veltavan.ddf.module.me.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each lookup, and each lookup is cast before the next id is
    // fetched.
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so a
    // layout without any of these ids cannot bind.
    view = finder.findRequiredView(source, R.id.ivMessage, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.ivMessage, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.rlMyInformation, "field 'mInformation1'");
    target.mInformation1 = finder.castView(view, R.id.rlMyInformation, "field 'mInformation1'");
    view = finder.findRequiredView(source, R.id.rl_myInformation, "field 'mInformation2'");
    target.mInformation2 = finder.castView(view, R.id.rl_myInformation, "field 'mInformation2'");
    view = finder.findRequiredView(source, R.id.cardView_setting, "field 'mSetting'");
    target.mSetting = finder.castView(view, R.id.cardView_setting, "field 'mSetting'");
    view = finder.findRequiredView(source, R.id.cardView_service, "field 'mService'");
    target.mService = finder.castView(view, R.id.cardView_service, "field 'mService'");
    view = finder.findRequiredView(source, R.id.tv_userId, "field 'mUserId'");
    target.mUserId = finder.castView(view, R.id.tv_userId, "field 'mUserId'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.tv_userName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'mCircleHead'");
    // The ll_head view is cast to CircleImageView, so the layout must declare that element with
    // that type under this id.
    target.mCircleHead = finder.castView(view, R.id.ll_head, "field 'mCircleHead'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefresh, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Drops the same nine references that bind set, so the fragment no longer holds views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mMessage = null;
    target.mInformation1 = null;
    target.mInformation2 = null;
    target.mSetting = null;
    target.mService = null;
    target.mUserId = null;
    target.mUserName = null;
    target.mCircleHead = null;
    target.mSwipeRefreshLayout = null;
  }
}
