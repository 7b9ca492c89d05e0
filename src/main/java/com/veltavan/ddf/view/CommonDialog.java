/*
 * Non-cancelable confirmation dialog with a title, an action label and one clickable block. Text
 * given to setTitleText and setActionText is copied into the views only in onCreate, so it must be
 * set before the dialog is first shown; a null leaves the layout's default text. Clicking the
 * block only forwards to the yes listener, and the dialog does not dismiss itself.
 */
package com.veltavan.ddf.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltavan.ddf.R;

public class CommonDialog extends Dialog {
    private String title, actionText;
    private RelativeLayout blockLayout;
    private TextView titleView, actionView;
    private OnYesClickListener yesListener;

    public void setYesOnclickListener(OnYesClickListener listener) {
        this.yesListener = listener;
    }

    public CommonDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Outside touches and the back key are both disabled, so the block click is the only way
        // out, and the listener has to dismiss the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        bindViews();
        bindText();
        bindClickListeners();
    }

    private void bindClickListeners() {
        blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yesListener != null)
                    yesListener.onYesClick();
            }
        });
    }

    private void bindText() {
        if (title != null)
            titleView.setText(title);

        if (actionText != null)
            actionView.setText(actionText);
    }

    private void bindViews() {
        blockLayout = (RelativeLayout) findViewById(R.id.rl_dialog_block);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        actionView = (TextView) findViewById(R.id.tv_dialog_action);
    }

    public void setTitleText(String text){
        title = text;
    }

    public void setActionText(String text){
        actionText = text;
    }

    public interface OnYesClickListener {
        void onYesClick();
    }
}
