/*
 * Mutable holder with a getter and setter per field and no checks: it keeps the client ids, other,
 * reportType and cost of the Factory and Shipment holders, drops their product and time fields,
 * and adds competitionType.
 */
package com.veltavan.ddf.bean;

/**
 * A new research (competition) order, flattened into the add/competition form by ResearchModel.
 */
public class Research {

    private int client1_id;
    private int client2_id;
    private String other;
    /**
     * competitionType and reportType are ints, so an unset one reads 0; which numbers are valid is
     * not checked here.
     */
    private int competitionType;
    private int reportType;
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

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public int getCompetitionType() {
        return competitionType;
    }

    public void setCompetitionType(int competitionType) {
        this.competitionType = competitionType;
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
