package com.veltavan.ddf.order;

import android.widget.FrameLayout;

import com.veltavan.ddf.app.BaseActivity;

/**
 * Test-only host for the order fragments, standing in for MainActivity (not in the build yet): a BaseActivity, as
 * the fragments' presenters (lifecycle) and the order cards (cast to BaseActivity) need, with an empty content.
 */
public class OrderHostActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void initView() {
        setContentView(new FrameLayout(this));
    }

    @Override
    public void initData() {
    }
}
