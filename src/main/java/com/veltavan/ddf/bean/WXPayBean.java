/*
 * Read-only holder for the four WeChat Pay order fields. With no setters and no constructor
 * arguments, the fields stay null unless something fills them reflectively, such as a JSON parser;
 * the getter names keep the fields' snake_case.
 */
package com.veltavan.ddf.bean;

/**
 * WeChat Pay order data from the server.
 */
public class WXPayBean {

    private String app_id;
    private String mch_id;
    private String prepay_id;
    private String app_key;

    public String getApp_id() {
        return app_id;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getApp_key() {
        return app_key;
    }
}
