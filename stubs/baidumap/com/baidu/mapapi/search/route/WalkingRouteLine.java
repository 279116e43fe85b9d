/*
 * Stand-in for the Baidu Map SDK (not served by any registry): one walking route, of straight steps, with
 * its distance (metres) and walking time (seconds).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteLine {
    /** A person's walking pace, in metres a second. */
    static final double WALKING_SPEED = 1.2;

    private final List<WalkingStep> steps = new ArrayList<>();

    WalkingRouteLine() {
    }

    /** The route of one straight step from start to end. */
    WalkingRouteLine(LatLng start, LatLng end) {
        steps.add(new WalkingStep(start, end));
    }

    public List<WalkingStep> getAllStep() {
        return steps;
    }

    /** The route's length in metres. */
    public int getDistance() {
        int distance = 0;
        for (WalkingStep step : steps) {
            distance += step.getDistance();
        }
        return distance;
    }

    /** The route's walking time in seconds. */
    public int getDuration() {
        int duration = 0;
        for (WalkingStep step : steps) {
            duration += step.getDuration();
        }
        return duration;
    }

    /** One step of the route, through its way points. */
    public static class WalkingStep {
        private final List<LatLng> wayPoints = new ArrayList<>();

        WalkingStep() {
        }

        WalkingStep(LatLng start, LatLng end) {
            wayPoints.add(start);
            wayPoints.add(end);
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        /** The step's length in metres, along the earth's surface between its way points. */
        public int getDistance() {
            double metres = 0;
            for (int i = 1; i < wayPoints.size(); i++) {
                metres += between(wayPoints.get(i - 1), wayPoints.get(i));
            }
            return (int) Math.round(metres);
        }

        /** The step's walking time in seconds. */
        public int getDuration() {
            return (int) Math.round(getDistance() / WALKING_SPEED);
        }

        private static double between(LatLng a, LatLng b) {
            double lat1 = Math.toRadians(a.latitude);
            double lat2 = Math.toRadians(b.latitude);
            double dLat = lat2 - lat1;
            double dLng = Math.toRadians(b.longitude - a.longitude);
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(h));
        }
    }
}
