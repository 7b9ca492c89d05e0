package com.veltavan.ddf.bean;

/**
 * Factory-order part of an order's detail. serviceDate is epoch milliseconds as decimal text.
 */
public class ShareOrderFactory {

    private String goodsProduct;
    private String additionalInformation;
    private String serviceConsumingTime;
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

    public String getServiceDate() {
        return serviceDate;
    }
}
