/*
 * Stand-in for the Baidu Location SDK's LocationClientOption (com.baidu.location, not served in a
 * support-library form): the settings of a LocationClient. Coordinate type, scan span, GPS and
 * address are used by the stand-in; the others are only kept.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean openGps;
    boolean isNeedAddress;
    int wifiCacheTimeOut;
    boolean enableSimulateGps;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    /** "gcj02", "bd09ll" or "bd09"; the fix reports it back as its coordinate type. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** 0 (or below 1000) for one fix per start(); 1000 or more for a fix every scanSpan ms. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setWifiCacheTimeOut(int timeOutMs) {
        wifiCacheTimeOut = timeOutMs;
    }

    public void setEnableSimulateGps(boolean enable) {
        enableSimulateGps = enable;
    }
}
