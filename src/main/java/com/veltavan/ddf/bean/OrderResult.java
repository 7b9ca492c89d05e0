/*
 * Read-only container of six optional detail parts with getters only; a part that an order lacks
 * reads null, so each getter's result needs a null check before use.
 */
package com.veltavan.ddf.bean;

/**
 * An order's detail. Which parts are present depends on the order kind.
 */
public class OrderResult {

    private ShareOrderInfo shareOrderInfo;
    private ShareOrderMonitor shareOrderMonitor;
    /**
     * Each part is its own object, so the contract and report parts can be present or null
     * independently of the others.
     */
    private ShareContractDetail shareContractDetail;
    private ShareOrderReport shareOrderReport;
    private ShareOrderFactory shareOrderFactory;
    private ShareOrderCompetition shareOrderCompetition;

    public ShareOrderInfo getShareOrderInfo() {
        return shareOrderInfo;
    }

    public ShareOrderMonitor getShareOrderMonitor() {
        return shareOrderMonitor;
    }

    public ShareContractDetail getShareContractDetail() {
        return shareContractDetail;
    }

    public ShareOrderReport getShareOrderReport() {
        return shareOrderReport;
    }

    public ShareOrderFactory getShareOrderFactory() {
        return shareOrderFactory;
    }

    public ShareOrderCompetition getShareOrderCompetition() {
        return shareOrderCompetition;
    }
}
