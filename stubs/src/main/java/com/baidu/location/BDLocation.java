/*
 * Stand-in for the Baidu Location SDK's BDLocation (com.baidu.location, not served in a
 * support-library form): one location fix as LocationClient delivers it.
 */
package com.baidu.location;

public class BDLocation {
    /** A fix from GPS. */
    public static final int TypeGpsLocation = 61;
    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 161;

    double latitude;
    double longitude;
    float radius;
    String coorType;
    int locType;
    String addrStr;

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return locType;
    }

    /** The address, or null when LocationClientOption.setIsNeedAddress(true) was not set. */
    public String getAddrStr() {
        return addrStr;
    }
}
