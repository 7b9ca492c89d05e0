/*
 * Read-only holder with getters only and no constructor or setters, so every value comes from
 * outside the class; it pairs four client fields with four matching monitor fields, and adds the
 * order number, cost and four int progress codes.
 */
package com.veltavan.ddf.bean;

/**
 * The common part of an order's detail: parties, cost and the four progress codes.
 */
public class ShareOrderInfo {

    /**
     * orderNo is text, so leading zeros survive.
     */
    private String orderNo;
    private String clientCompanyName;
    private String clientAddress;
    private String clientContactName;
    private String clientContactPhone;
    private String monitorCompanyName;
    private String monitorAddress;
    private String monitorContactName;
    private String monitorContactPhone;
    /**
     * cost is text, so no rounding or currency handling happens in this class.
     */
    private String cost;
    /**
     * The progress codes are ints, so one the data omits reads 0 rather than a separate missing
     * marker.
     */
    private int orderProgress;
    private int payProgress;
    private int monitorProgress;
    private int reportProgress;

    public String getOrderNo() {
        return orderNo;
    }

    public String getClientCompanyName() {
        return clientCompanyName;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public String getClientContactName() {
        return clientContactName;
    }

    public String getClientContactPhone() {
        return clientContactPhone;
    }

    public String getMonitorCompanyName() {
        return monitorCompanyName;
    }

    public String getMonitorAddress() {
        return monitorAddress;
    }

    public String getMonitorContactName() {
        return monitorContactName;
    }

    public String getMonitorContactPhone() {
        return monitorContactPhone;
    }

    public String getCost() {
        return cost;
    }

    public int getOrderProgress() {
        return orderProgress;
    }

    public int getPayProgress() {
        return payProgress;
    }

    public int getMonitorProgress() {
        return monitorProgress;
    }

    public int getReportProgress() {
        return reportProgress;
    }
}
