/*
 * Has the most fields of the Factory, Research and Shipment holders: it shares client ids,
 * tradeType, product, serviceTime, consuming, other, reportType and cost with Factory, and adds
 * model, number and container. Setters store values unchanged and nothing is checked, so an int
 * never set reads 0 and a string never set reads null.
 */
package com.veltavan.ddf.bean;

/**
 * A new monitor (shipment) order, flattened into the add/monitor form by ShipmentModel.
 */
public class Shipment {

    private int client1_id;
    private int client2_id;
    private int tradeType;
    private String product;
    private String model;
    /**
     * number and container are ints, so a caller with text input must parse it first; 0 is also
     * what they read when never set.
     */
    private int number;
    private int container;
    /**
     * serviceTime is text, so its date format is whatever the caller passes; nothing here parses
     * it.
     */
    private String serviceTime;
    private int consuming;
    private String other;
    private int reportType;
    /**
     * cost is text, so amounts keep the caller's formatting and are not rounded.
     */
    private String cost;

    public int getClient1_id() {
        return client1_id;
    }

    public void setClient1_id(int client1_id) {
        this.client1_id = client1_id;
    }

    public int getClient2_id() {
        return client2_id;
    }

    public void setClient2_id(int client2_id) {
        this.client2_id = client2_id;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getContainer() {
        return container;
    }

    public void setContainer(int container) {
        this.container = container;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public int getConsuming() {
        return consuming;
    }

    public void setConsuming(int consuming) {
        this.consuming = consuming;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }
}
