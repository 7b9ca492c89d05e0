/*
 * Supplies only the inspection layout to BaseActivity; both setup hooks are left empty.
 */
package com.veltavan.ddf.module.service.view.activity;

import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;

/**
 * 验货服务页面
 */
public class ExamineCargoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_examine_cargo;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
