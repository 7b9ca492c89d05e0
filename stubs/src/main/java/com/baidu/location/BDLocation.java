/*
 * Stand-in for the Baidu Location SDK's BDLocation (com.baidu.location, not served in a
 * support-library form): one location fix as LocationClient delivers it. The stand-in knows only
 * the position: radius, coordinate type and location type are 0, null and 0.
 */
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;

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
        return 0;
    }
}
