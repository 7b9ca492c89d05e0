/*
 * Stand-in for the Baidu Map SDK's LatLng (com.baidu.mapapi.model, not served in a
 * support-library form): an immutable latitude/longitude pair in degrees.
 */
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
