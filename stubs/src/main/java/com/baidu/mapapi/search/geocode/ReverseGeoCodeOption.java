/*
 * Stand-in for the Baidu Map SDK's ReverseGeoCodeOption (com.baidu.mapapi.search.geocode, not
 * served in a support-library form): the position to turn into an address.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
