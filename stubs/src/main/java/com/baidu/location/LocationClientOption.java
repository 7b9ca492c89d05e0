/*
 * Stand-in for the Baidu Location SDK's LocationClientOption (com.baidu.location, not served in a
 * support-library form): the settings of a LocationClient, which the stand-in does not read, so
 * the setters keep nothing.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setWifiCacheTimeOut(int timeOutMs) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
