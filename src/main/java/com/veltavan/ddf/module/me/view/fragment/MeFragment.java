/*
 * The profile tab screen: it shows the current user's id, name and avatar, and opens the message,
 * profile, settings and service screens on tap. The presenter is attached in initView and asked
 * for the user in initData. Results come back through showUser, either from the presenter or from
 * a UserEvent posted on EventBus. Pull-to-refresh asks the presenter to reload the user with the
 * stored token. The EventBus registration made in initData is released in onDestroy.
 */
package com.veltavan.ddf.module.me.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseFragment;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.bean.UserEvent;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.me.contract.MeContract;
import com.veltavan.ddf.module.me.model.MeModel;
import com.veltavan.ddf.module.me.presenter.MePresenter;
import com.veltavan.ddf.module.me.view.activity.MessageCenterActivity;
import com.veltavan.ddf.module.me.view.activity.PersonalInformationActivity;
import com.veltavan.ddf.module.me.view.activity.ServiceActivity;
import com.veltavan.ddf.module.me.view.activity.SettingActivity;
import com.veltavan.ddf.store.UserStore;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MeFragment extends BaseFragment<MePresenter, MeModel> implements View.OnClickListener, MeContract.View {
    /**
     * These fields are package-visible so MeFragment$$ViewBinder can assign them directly.
     */
    @Bind(R.id.ivMessage)
    ImageView mMessage;
    @Bind(R.id.rlMyInformation)
    RelativeLayout mInformation1;
    @Bind(R.id.rl_myInformation)
    RelativeLayout mInformation2;
    @Bind(R.id.cardView_setting)
    CardView mSetting;
    @Bind(R.id.cardView_service)
    CardView mService;
    @Bind(R.id.tv_userId)
    TextView mUserId;
    @Bind(R.id.tv_userName)
    TextView mUserName;
    @Bind(R.id.ll_head)
    CircleImageView mCircleHead;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Overwritten on every showUser call, including with null.
     */
    private User currentUser;
    /**
     * Assigned at the end of initData and applied to every avatar load in showUser.
     */
    private RequestOptions glideOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView() {
        // The presenter calls in initData and in the refresh listener go through the presenter
        // attached here with this view and the model.
        presenter.attach(this, model);
    }

    @Override
    protected void initData() {
        // Registration is what lets updateUserInformation receive UserEvent posts, and it must be
        // matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);

        mInformation1.setOnClickListener(this);
        mInformation2.setOnClickListener(this);
        mMessage.setOnClickListener(this);
        mService.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        presenter.loadUser();

        //设置进度条圆圈颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        //刷新事件
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared right after the reload is issued, without waiting for its
                // result.
                presenter.loadUserInfo(UserStore.getToken());
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);//不显示刷新动画
                }

            }
        });

        glideOptions = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so showUser can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInformation(UserEvent event) {
        showUser(event.getUser());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivMessage:
                launchActivity(MessageCenterActivity.class);
                break;
            // Both information rows open the same profile screen.
            case R.id.rlMyInformation:
                launchActivity(PersonalInformationActivity.class);
                break;
            case R.id.rl_myInformation:
                launchActivity(PersonalInformationActivity.class);
                break;
            case R.id.cardView_setting:
                launchActivity(SettingActivity.class);
                break;
            case R.id.cardView_service:
                launchActivity(ServiceActivity.class);
                break;
        }
    }

    @Override
    public void showUser(User user) {
        currentUser = user;
        // On a null user the fields keep whatever they last showed; only currentUser is cleared.
        if (user != null) {
            String userId = getResources().getString(R.string.user_id);
            // The user_id resource is a format template filled with the id as a string, so a
            // template like "ID: %s" and id 42 give "ID: 42".
            userId = String.format(userId, String.valueOf(user.getId()));
            // The avatar URL is imageBaseUrl followed by the photo path, and icon_head is shown
            // while loading and on error.
            Glide.with(this)
                    .load(DdfConstants.imageBaseUrl + user.getPhoto())
                    .apply(glideOptions)
                    .into(mCircleHead);
            mUserId.setText(userId);
            mUserName.setText(user.getUsername());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops later UserEvent posts from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
