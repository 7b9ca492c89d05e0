/*
 * Shows the activity_service layout with no view setup or data loading: initView and initData do
 * nothing.
 */
package com.veltavan.ddf.module.me.view.activity;

import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;

public class ServiceActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

}
