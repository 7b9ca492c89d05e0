/*
 * Non-cancelable version-update prompt built from a ShareAppMsg title and description, with OK and
 * cancel buttons that report to an UpdateClickListener. The message and listener are fixed at
 * construction and read in onCreate, where the views are bound and filled. Neither button
 * dismisses the dialog itself.
 */
package com.veltavan.ddf.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import com.veltavan.ddf.R;
import com.veltavan.ddf.bean.ShareAppMsg;

/**
 * 版本更新用 Dialog
 */

public class UpdateDialog extends Dialog {
    private ShareAppMsg updateMsg;
    private UpdateClickListener listener;
    private TextView contentView, titleView;
    private AppCompatButton okButton, cancelButton;

    /**
     * 构造方法
     *
     * @param context   Context
     * @param updateMsg 版本更新信息(title,desc)
     * @param listener  点击监听器
     */
    public UpdateDialog(@NonNull Context context, ShareAppMsg updateMsg, UpdateClickListener listener) {
        super(context, R.style.MyDialog);
        this.listener = listener;
        this.updateMsg = updateMsg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        setCanceledOnTouchOutside(false);
        // Outside touches and the back key are both disabled, so only the two buttons end the
        // prompt, through the listener.
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        contentView = (TextView) findViewById(R.id.tv_content);
        titleView = (TextView) findViewById(R.id.tv_title);
        cancelButton = (AppCompatButton) findViewById(R.id.btn_cancel);

        okButton = (AppCompatButton) findViewById(R.id.btn_ok);

        // A null message leaves the layout's default title and content.
        if (updateMsg != null) {
            this.titleView.setText(updateMsg.getUpdateTitle());
            String desc = updateMsg.getUpdateDesc();
            // Each full-width comma in the description becomes a line break, so "a，b" is shown on
            // two lines.
            this.contentView.setText(desc.replaceAll("，", "\n"));
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOk();
            }
        });
    }

    /**
     * 利用接口传出监听事件
     */
    public interface UpdateClickListener {
        /**
         * 用户点击确认按钮回调
         */
        void onOk();

        /**
         * 用户点击取消按钮回调
         */
        void onCancel();
    }
}
