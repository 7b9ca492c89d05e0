/*
 * Shows the orders for one order progress value, which is read from the fragment's arguments.
 * initView attaches the presenter to this view and the model. initData then sets up the list and
 * the refresh gesture and asks the presenter for orders. The presenter returns results through
 * showOrderList, which swaps in the adapter's list.
 */
package com.veltavan.ddf.module.main.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.veltavan.ddf.R;
import com.veltavan.ddf.adapter.OrderAdapter;
import com.veltavan.ddf.app.BaseFragment;
import com.veltavan.ddf.bean.OrderCommon;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.order.contract.OrderListContact;
import com.veltavan.ddf.module.order.model.OrderListModel;
import com.veltavan.ddf.module.order.presenter.OrderListPresenter;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment<OrderListPresenter, OrderListModel> implements OrderListContact.View {

    @Bind(R.id.recycler_order)
    RecyclerView mRecyclerOrder;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private int orderProgress;
    private List<OrderCommon> orderList;
    private OrderAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initView() {
        presenter.attach(this, model);
    }

    @Override
    protected void initData() {

        // The arguments must be set and should carry this key, because a missing key reads as 0.
        orderProgress = getArguments().getInt(DdfConstants.orderProgressKey);

        orderList = new ArrayList<>();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This is the same request as the first load below, and the spinner is hidden
                // right after the request starts, not when the orders arrive.
                presenter.loadOrderList(orderProgress, 1, 50, 1);
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        adapter = new OrderAdapter(orderList,  getActivity());
        mRecyclerOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerOrder.setAdapter(adapter);

        presenter.loadOrderList(orderProgress, 1, 50, 1);
    }

    @Override
    public void showOrderList(List<OrderCommon> orders) {
        // The adapter takes the new list in place of orderList, so later changes to orderList no
        // longer reach the list on screen.
        adapter.orders = orders;
        adapter.notifyDataSetChanged();
    }
}
