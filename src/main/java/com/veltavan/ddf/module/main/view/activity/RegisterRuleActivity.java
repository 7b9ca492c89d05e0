/*
 * Shows the registration service agreement in a WebView. If the device is online when initData
 * runs, it loads a fixed page path under a base URL read from a system property. Otherwise it only
 * shows a network-error toast and leaves the WebView empty.
 */
package com.veltavan.ddf.module.main.view.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.veltavan.common.utils.NetWorkUtils;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;

/**
 * 注册服务协议
 */
public class RegisterRuleActivity extends BaseActivity {
    @Bind(R.id.webView)
    WebView mWebView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_register_rule;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Connectivity is checked once, when the screen starts; nothing retries the load later.
        if(NetWorkUtils.isNetConnected(this)){
            WebSettings settings = mWebView.getSettings();
            // A text zoom of 200 renders the page text at twice its normal size.
            settings.setTextZoom(200);
            // The base URL comes from the ddf.staticBaseUrl system property, with the fallback
            // used when the property is unset.
            String rulePath = System.getProperty("ddf.staticBaseUrl", "http://static.dev.example") + "/agreement/REGISTER_CUSTOMER.html";
            mWebView.loadUrl(rulePath);
        }else{
            showToast(getResources().getString(R.string.net_error));
        }
    }
}
