/*
 * Shows the message-center layout, with no view setup or data loading of its own.
 */
package com.veltavan.ddf.module.me.view.activity;

import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;

public class MessageCenterActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
