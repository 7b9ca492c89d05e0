/*
 * Confirm-or-cancel dialog that shows one content string and has a separate optional listener for
 * each button. setContent stores text that onCreate binds, so it must be called before the first
 * show. Listeners are read at click time, so they can be set later. A null listener makes its
 * button do nothing, and a click never dismisses the dialog.
 */
package com.veltavan.ddf.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import com.veltavan.ddf.R;

public class WarmDialog extends Dialog {
    private String content;
    private TextView contentView;
    private OnOkClickListener okListener;
    private OnCancelClickListener cancelListener;
    private AppCompatButton okButton, cancelButton;

    public void setYesOnclickListener(OnOkClickListener listener) {
        this.okListener = listener;
    }

    public void setCancelOnclickListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
    }

    public WarmDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warm);
        // An outside tap cancels the dialog without calling cancelListener; only the cancel button
        // triggers that listener.
        setCanceledOnTouchOutside(true);
        bindViews();
        bindContent();
        bindClickListeners();
    }

    private void bindClickListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (okListener != null)
                    okListener.onOk();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null)
                    cancelListener.onCancel();
            }
        });
    }

    private void bindContent() {
        // Null content keeps the layout's default text.
        if (content != null)
            contentView.setText(content);
    }

    private void bindViews() {
        okButton = (AppCompatButton) findViewById(R.id.btn_ok);
        cancelButton = (AppCompatButton) findViewById(R.id.btn_cancel);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    public void setContent(String text) {
        content = text;
    }

    public interface OnOkClickListener {
        void onOk();
    }

    public interface OnCancelClickListener {
        void onCancel();
    }
}
