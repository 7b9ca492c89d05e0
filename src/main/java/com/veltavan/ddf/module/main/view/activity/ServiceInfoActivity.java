/*
 * Shows a service agreement page in a WebView, loading it only when the device reports a network
 * connection.
 */
package com.veltavan.ddf.module.main.view.activity;

import android.webkit.WebView;

import butterknife.Bind;

import com.veltavan.common.utils.NetWorkUtils;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;

public class ServiceInfoActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        //检查网络
        if (!NetWorkUtils.isNetConnected(this)) {
            showToast(getResources().getString(R.string.net_error));
            // Without a connection the page is never loaded and the WebView stays blank, with no
            // retry.
            return;
        }
        // Text is shown at 200 percent of normal size.
        mWebView.getSettings().setTextZoom(200);
        // The base address comes from the ddf.staticBaseUrl system property, falling back to a
        // built-in default, and the agreement path is appended to it.
        mWebView.loadUrl(System.getProperty("ddf.staticBaseUrl", "http://static.dev.example") + "/agreement/SER_SERVICE.html");
    }
}
