package com.veltavan.ddf.bean;

/**
 * Competition-order part of an order's detail. monitorType: 1 standard, 2 deep.
 */
public class ShareOrderCompetition {

    private int monitorType;

    public int getMonitorType() {
        return monitorType;
    }
}
