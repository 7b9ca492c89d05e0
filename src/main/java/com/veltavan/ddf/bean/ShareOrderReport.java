package com.veltavan.ddf.bean;

/**
 * Report part of an order's detail. reportContent is a path appended to DdfConstants.imageBaseUrl.
 */
public class ShareOrderReport {

    private String reportContent;

    public String getReportContent() {
        return reportContent;
    }
}
