/*
 * Lists the user's addresses and reloads them from the presenter when the screen starts, on
 * pull-to-refresh and when refreshDone is called. The add menu item opens AddAddressActivity with
 * a new Address whose type marks add mode. A delete request goes through a confirm dialog that
 * asks the presenter to delete by id. The presenter delivers results through showAddresses, which
 * replaces the list the adapter holds.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.veltavan.ddf.R;
import com.veltavan.ddf.adapter.AddressAdapter;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.bean.Address;
import com.veltavan.ddf.module.me.contract.AddressManagerContact;
import com.veltavan.ddf.module.me.model.AddressManagerModel;
import com.veltavan.ddf.module.me.presenter.AddressManagerPresenter;
import com.veltavan.ddf.view.WarmDialog;

import java.util.ArrayList;
import java.util.List;

public class AddAddressListActivity extends BaseActivity<AddressManagerPresenter,AddressManagerModel> implements AddressManagerContact.View {

    @Bind(R.id.recycler_address)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The empty list the adapter starts with; once showAddresses runs, the adapter holds the
     * presenter's list instead, and this field is not updated.
     */
    private List<Address> mAddressList;
    private AddressAdapter mAdapter;
    /**
     * Created on the first delete request and reused after that; onDestroy dismisses it only if it
     * was ever created.
     */
    private WarmDialog mDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initView() {
        presenter.attach(this,model);
    }

    @Override
    public void initData() {
        mAddressList = new ArrayList<>();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped right after the load request is made, not in
                // showAddresses.
                presenter.loadAddressList(1,50,1);
                if(mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        mAdapter = new AddressAdapter(mAddressList,this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than once in initData also reloads the list when the user returns
        // from AddAddressActivity, so a saved address appears.
        presenter.loadAddressList(1,50,1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mDialog != null){
            mDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        menu.findItem(R.id.action_finish).setTitle(getResources().getString(R.string.add));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_finish:
                Intent intent = new Intent(this,AddAddressActivity.class);
                // Type flagOff marks the Address as new; AddAddressActivity reads it to choose add
                // mode and an empty form.
                Address address = new Address();
                address.setType(DdfConstants.flagOff);
                intent.putExtra(DdfConstants.addressKey,address);
                startActivity(intent);
                break;
            default:break;
        }
        return true;
    }

    @Override
    public void showAddresses(List<Address> addresses) {
        // Points the adapter at the list passed in rather than copying it, then redraws every row.
        mAdapter.addresses = addresses;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * One dialog is reused, but both listeners are set again on each call, so OK always deletes
     * the id from the latest request.
     */
    public void showDeleteDialog(final int addressId){
        if (mDialog == null) {
            mDialog = new WarmDialog(this);
        }
        mDialog.setContent(getResources().getString(R.string.sure_delete));
        mDialog.setYesOnclickListener(new WarmDialog.OnOkClickListener() {
            @Override
            public void onOk() {
                presenter.deleteAddress(addressId);
                // hide keeps the instance for the next request; it is dismissed in onDestroy.
                mDialog.hide();
            }
        });
        mDialog.setCancelOnclickListener(new WarmDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                mDialog.hide();
            }
        });
        mDialog.show();
    }

    @Override
    public void refreshDone() {
        // After the presenter reports a change, the list is reloaded with the same arguments used
        // in onStart.
        presenter.loadAddressList(1,50,1);
    }
}
