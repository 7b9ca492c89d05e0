package com.veltavan.ddf.bean;

/**
 * The latest app version the server offers. isForceUpdate is 1 when the update cannot be skipped.
 */
public class ShareAppMsg {

    private int lastVersionNo;
    private int isForceUpdate;
    private String downloadAddress;
    private String appName;
    private String updateTitle;
    private String updateDesc;

    public int getLastVersionNo() {
        return lastVersionNo;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public String getAppName() {
        return appName;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }
}
