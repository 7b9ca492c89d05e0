/*
 * A screen that shows IndustryAdapter's items in a three-column grid. It has no presenter, and
 * initView does nothing.
 */
package com.veltavan.ddf.module.service.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.veltavan.ddf.R;
import com.veltavan.ddf.adapter.IndustryAdapter;
import com.veltavan.ddf.app.BaseActivity;

/**
 * 用处:选择行业
 */
public class SelectIndustryActivity extends BaseActivity {


    @Bind(R.id.recyclerIndustry)
    RecyclerView mIndustryList;

    private IndustryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_industry;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        adapter = new IndustryAdapter(this);
        // The grid has three columns and scrolls vertically, with no reversed layout. The adapter
        // is set after the layout manager.
        mIndustryList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mIndustryList.setAdapter(adapter);
    }


}
