package com.veltavan.ddf.bean;

/**
 * One row of the order list. contentType: 1 monitor, 2 competition, 3 factory, 4 examine cargo.
 * orderProgress: 1 not received, 2 received, 3 finished.
 */
public class OrderCommon {

    private int id;
    private int contentType;
    private String serviceConsumingTime;
    private String monitorCompanyName;
    private String monitorAddress;
    private int orderProgress;

    public int getId() {
        return id;
    }

    public int getContentType() {
        return contentType;
    }

    public String getServiceConsumingTime() {
        return serviceConsumingTime;
    }

    public String getMonitorCompanyName() {
        return monitorCompanyName;
    }

    public String getMonitorAddress() {
        return monitorAddress;
    }

    public int getOrderProgress() {
        return orderProgress;
    }
}
