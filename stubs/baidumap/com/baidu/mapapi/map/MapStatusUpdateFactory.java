/*
 * Stand-in for the Baidu Map SDK (not served by any registry): makes map status changes.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }

    /** Centres the map on the bounds (the map draws nothing, so no zoom is worked out). */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        LatLng centre = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
        return new MapStatusUpdate(new MapStatus.Builder().target(centre).build());
    }
}
