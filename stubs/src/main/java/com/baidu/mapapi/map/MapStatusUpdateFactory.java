/*
 * Stand-in for the Baidu Map SDK's MapStatusUpdateFactory (com.baidu.mapapi.map, not served in a
 * support-library form): makes MapStatusUpdates.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    /** An update that moves the map to the given status. */
    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        return mapStatus == null ? null : new MapStatusUpdate(mapStatus);
    }
}
