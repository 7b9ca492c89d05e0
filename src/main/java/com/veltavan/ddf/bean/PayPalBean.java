package com.veltavan.ddf.bean;

/**
 * PayPal payment data from the server. amount is decimal text, feeType an ISO currency code.
 */
public class PayPalBean {

    private String client_id;
    private String amount;
    private String feeType;
    private String title;
    private String tradNo;

    public String getClient_id() {
        return client_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getFeeType() {
        return feeType;
    }

    public String getTitle() {
        return title;
    }

    public String getTradNo() {
        return tradNo;
    }
}
