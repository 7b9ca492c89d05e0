/*
 * Lists records of one type fetched through CustomerListPresenter and lets the user add or delete
 * them. The type extra sets the title and whether the adapter is built with its flag true
 * (levelOne, levelTwo) or false (levelThree, levelFour). The list is fetched as page 1 of 50 on
 * every onStart, on swipe-to-refresh and after a delete succeeds; showCustomers swaps the received
 * list into the adapter. Adding opens AddCustomerActivity with the same type, and returning from
 * it triggers onStart's reload.
 */
package com.veltavan.ddf.module.service.view.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.veltavan.ddf.R;
import com.veltavan.ddf.adapter.CustomerAdapter;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.bean.Customer;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.service.contract.CustomerListContract;
import com.veltavan.ddf.module.service.model.CustomerListModel;
import com.veltavan.ddf.module.service.presenter.CustomerListPresenter;
import com.veltavan.ddf.view.WarmDialog;

import java.util.ArrayList;
import java.util.List;

public class CustomerListActivity extends BaseActivity<CustomerListPresenter, CustomerListModel> implements CustomerListContract.View {
    @Bind(R.id.recyclerView_customerList)
    RecyclerView mCustomerList;
    public int type;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private CustomerAdapter adapter;
    /**
     * Starts as an empty list for the adapter; showCustomers replaces this reference rather than
     * filling the list.
     */
    private List<Customer> customers;
    /**
     * Created on first use and reused for each delete.
     */
    private WarmDialog deleteDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_list;
    }

    @Override
    public void initView() {
        presenter.attach(this, model);
    }

    @Override
    public void initData() {
        customers = new ArrayList<>();
        type = getIntent().getIntExtra(DdfConstants.customerTypeKey, DdfConstants.levelOne);
        if (type == DdfConstants.levelOne) {
            titleText.setText(getResources().getString(R.string.select_customer));
            adapter = new CustomerAdapter(this, customers, true);
        }
        if (type == DdfConstants.levelTwo) {
            titleText.setText(getResources().getString(R.string.select_factory));
            adapter = new CustomerAdapter(this, customers, true);
        }

        if (type == DdfConstants.levelThree) {
            titleText.setText(getResources().getString(R.string.customer_list));
            adapter = new CustomerAdapter(this, customers, false);
        }
        if (type == DdfConstants.levelFour) {
            titleText.setText(getResources().getString(R.string.factory_list));
            adapter = new CustomerAdapter(this, customers, false);
        }


        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared right after the request is issued, not when the reply
                // arrives.
                presenter.loadCustomers(1, 50, type);
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mCustomerList.setLayoutManager(manager);
        mCustomerList.setAdapter(adapter);


    }

    public void addCustomer(View view) {
        Intent intent = new Intent(this, AddCustomerActivity.class);
        // The same type is passed on, so AddCustomerActivity picks its title and sends the type
        // from this value.
        intent.putExtra(DdfConstants.customerTypeKey, type);
        startActivity(intent);
    }

    @Override
    public void showCustomers(List<Customer> customers) {
        // Both this field and the adapter's public list now point to the received list, and
        // notifyDataSetChanged refreshes all rows.
        this.customers = customers;
        adapter.customers = customers;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestSuccess() {
        // Called after a delete succeeds; reloads the first page so the deleted entry drops out.
        presenter.loadCustomers(1, 50, type);
    }

    public void confirmDelete(final int customerId) {
        if (deleteDialog == null) {
            deleteDialog = new WarmDialog(this);
        }
        deleteDialog.setContent(getResources().getString(R.string.sure_delete));
        // The listener is replaced on each call, so confirming deletes the id passed most
        // recently.
        deleteDialog.setYesOnclickListener(new WarmDialog.OnOkClickListener() {
            @Override
            public void onOk() {
                presenter.deleteCustomer(customerId);
                // hide keeps the dialog for reuse; it is dismissed only in onDestroy.
                deleteDialog.hide();
            }
        });
        deleteDialog.setCancelOnclickListener(new WarmDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                deleteDialog.hide();
            }
        });
        deleteDialog.show();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, including on return from the add form.
        presenter.loadCustomers(1, 50, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }
}
