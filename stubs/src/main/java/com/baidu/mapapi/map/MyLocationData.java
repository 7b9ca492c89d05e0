/*
 * Stand-in for the Baidu Map SDK's MyLocationData (com.baidu.mapapi.map, not served in a
 * support-library form): the device position for the map's location layer, which the stand-in
 * does not draw, so the builder keeps nothing.
 */
package com.baidu.mapapi.map;

public class MyLocationData {

    public static class Builder {
        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
