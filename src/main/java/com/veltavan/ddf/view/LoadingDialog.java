/*
 * Shows the loading layout in the shared dialog style. Touching outside does not dismiss it, but
 * back still cancels it because Dialog's default cancelable flag is left on.
 */
package com.veltavan.ddf.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.veltavan.ddf.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
