/*
 * Read-only holder with getters only; all five values are text and read null when the data omits
 * them.
 */
package com.veltavan.ddf.bean;

/**
 * Monitor-order part of an order's detail. serviceDate is epoch milliseconds as decimal text.
 */
public class ShareOrderMonitor {

    private String goodsProduct;
    private String additionalInformation;
    private String serviceConsumingTime;
    private String goodsContainersNum;
    /**
     * Callers must parse serviceDate to a long before making a date from it, and must handle null.
     */
    private String serviceDate;

    public String getGoodsProduct() {
        return goodsProduct;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public String getServiceConsumingTime() {
        return serviceConsumingTime;
    }

    public String getGoodsContainersNum() {
        return goodsContainersNum;
    }

    public String getServiceDate() {
        return serviceDate;
    }
}
