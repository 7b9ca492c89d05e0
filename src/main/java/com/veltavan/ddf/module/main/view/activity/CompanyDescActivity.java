package com.veltavan.ddf.module.main.view.activity;

import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;

/**
 * 企业简介: shows the company description text from the layout.
 */
public class CompanyDescActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_desc;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
