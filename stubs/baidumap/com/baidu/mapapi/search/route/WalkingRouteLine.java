/*
 * Stand-in for the Baidu Map SDK (not served by any registry): one walking route.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteLine {
    private final List<WalkingStep> steps = new ArrayList<>();

    WalkingRouteLine() {
    }

    public List<WalkingStep> getAllStep() {
        return steps;
    }

    /** One step of the route, through its way points. */
    public static class WalkingStep {
        private final List<LatLng> wayPoints = new ArrayList<>();

        WalkingStep() {
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
