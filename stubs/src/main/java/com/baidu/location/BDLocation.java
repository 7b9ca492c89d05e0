/*
 * Stand-in for the Baidu Location SDK's BDLocation (com.baidu.location, not served in a
 * support-library form): one location fix as LocationClient delivers it. The stand-in knows only
 * the position and the location type: radius and coordinate type are 0 and null.
 */
package com.baidu.location;

public class BDLocation {
    /** Location types of a successful fix: by GPS, by network, offline. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;

    double latitude;
    double longitude;
    int locType;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return 0;
    }

    public String getCoorType() {
        return null;
    }

    public int getLocType() {
        return locType;
    }
}
