/*
 * Shows the order screen as four swipeable pages of order lists, one per progress value, under a
 * tab strip. initData fills parallel arrays of titles and icons and creates one OrderListFragment
 * per tab, with its progress value in the arguments. It hands those fragments to a pager adapter
 * built on the child fragment manager. Tab clicks move the pager and swipes move the selected tab,
 * so the two stay in step. It also serves as the order view for the presenter, which initView
 * attaches.
 */
package com.veltavan.ddf.module.order.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseFragment;
import com.veltavan.ddf.bean.OrderResult;
import com.veltavan.ddf.bean.PayPalBean;
import com.veltavan.ddf.bean.TabEntity;
import com.veltavan.ddf.bean.WXPayBean;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.main.view.fragment.OrderListFragment;
import com.veltavan.ddf.module.order.contract.OrderContract;
import com.veltavan.ddf.module.order.model.OrderModel;
import com.veltavan.ddf.module.order.presenter.OrderPresenter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 订单首页
 */

public class OrderMainFragment extends BaseFragment<OrderPresenter, OrderModel> implements OrderContract.View {

    private ViewPager viewPager;
    private CommonTabLayout tabLayout;

    /**
     * Pages in tab order; the adapter serves them by index, so entry i must line up with
     * tabTitles[i] and with the icon arrays at i.
     */
    private ArrayList<OrderListFragment> orderFragments = new ArrayList<>();

    /**
     * Fixed at four entries, filled from string resources in initData; its length decides how many
     * tab entities the loop builds.
     */
    private String[] tabTitles = new String[4];

    /**
     * Each icon array needs at least as many entries as tabTitles, because the tab loop reads
     * index i from both.
     */
    private int[] unselectedIcons = {
            R.mipmap.login_username, R.mipmap.login_username,
            R.mipmap.login_username, R.mipmap.login_username,
    };
    private int[] selectedIcons = {
            R.mipmap.login_username, R.mipmap.login_username,
            R.mipmap.login_username, R.mipmap.login_username,
    };

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        // presenter and model are inherited fields; attaching hands the presenter this fragment as
        // its OrderContract.View.
        presenter.attach(this, model);
    }

    @Override
    protected void initData() {

        // The order here fixes the tab order: index 0 pairs with the progressOne page and index 3
        // with the progressNone page.
        tabTitles[0] = getResources().getString(R.string.order_not_receiver);
        tabTitles[1] = getResources().getString(R.string.order_be_receive);
        tabTitles[2] = getResources().getString(R.string.order_finish);
        tabTitles[3] = getResources().getString(R.string.order_all);

        // toolbar is inherited. Only action_order is consumed; any other item returns false, so it
        // is left for other menu handling.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean handled = true;
                switch (item.getItemId()) {
                    case R.id.action_order:
                        showToast("action_order");
                        break;
                    default:
                        handled = false;
                }
                return handled;
            }
        });

        // The four pages are the same class, told apart only by the value stored under
        // orderProgressKey; arguments set before the fragment is added survive re-creation.
        OrderListFragment fragmentProgressOne = new OrderListFragment();
        Bundle bundleProgressOne = new Bundle();
        bundleProgressOne.putInt(DdfConstants.orderProgressKey, DdfConstants.progressOne);
        fragmentProgressOne.setArguments(bundleProgressOne);

        OrderListFragment fragmentProgressTwo = new OrderListFragment();
        Bundle bundleProgressTwo = new Bundle();
        bundleProgressTwo.putInt(DdfConstants.orderProgressKey, DdfConstants.progressTwo);
        fragmentProgressTwo.setArguments(bundleProgressTwo);

        OrderListFragment fragmentProgressThree = new OrderListFragment();
        Bundle bundleProgressThree = new Bundle();
        bundleProgressThree.putInt(DdfConstants.orderProgressKey, DdfConstants.progressThree);
        fragmentProgressThree.setArguments(bundleProgressThree);

        OrderListFragment fragmentProgressNone = new OrderListFragment();
        Bundle bundleProgressNone = new Bundle();
        bundleProgressNone.putInt(DdfConstants.orderProgressKey, DdfConstants.progressNone);
        fragmentProgressNone.setArguments(bundleProgressNone);

        orderFragments.add(fragmentProgressOne);
        orderFragments.add(fragmentProgressTwo);
        orderFragments.add(fragmentProgressThree);
        orderFragments.add(fragmentProgressNone);

        // The bound is tabTitles.length, so shorter icon arrays would throw
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }

        // rootView is inherited; if either id is missing from fragment_order the lookup returns
        // null and the next call throws NullPointerException.
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPagerOrder);
        tabLayout = (CommonTabLayout) rootView.findViewById(R.id.tabLayout);

        // Using the child fragment manager puts the pages under this fragment rather than under
        // the activity.
        viewPager.setAdapter(new OrderPagerAdapter(getChildFragmentManager()));
        tabLayout.setTabData(tabEntities);

        // Tab-to-pager half of the two-way sync; reselecting the current tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    @Override
    public void showOrderResult(OrderResult orderResult) {

    }

    @Override
    public void showPayUrl(String aliPayUrl) {

    }

    @Override
    public void showWxPay(WXPayBean wxPayBean) {

    }

    @Override
    public void showPayPal(PayPalBean payPalBean) {

    }

    /**
     * getCount comes from orderFragments but titles come from tabTitles, so both must keep the
     * same length or getPageTitle goes out of bounds.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return orderFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return orderFragments.get(position);
        }
    }
}
