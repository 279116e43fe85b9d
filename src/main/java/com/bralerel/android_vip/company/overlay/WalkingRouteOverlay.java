package com.bralerel.android_vip.company.overlay;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.bralerel.android_vip.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a walking route on a Baidu map: the path through the way points of all its steps as one
 * line, and a marker at its end. As a marker listener it takes the taps on its own marker, so a
 * tap on the route's end does nothing else.
 */
public class WalkingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    private WalkingRouteLine routeLine;
    private final List<LatLng> points = new ArrayList<>();
    private final List<Overlay> overlays = new ArrayList<>();

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setRouteLine(WalkingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * Draws the route's path and its end marker. A route with fewer than two points draws no line.
     */
    public void addToMap() {
        points.clear();
        if (routeLine == null || routeLine.getAllStep() == null) {
            return;
        }
        for (WalkingRouteLine.WalkingStep step : routeLine.getAllStep()) {
            if (step.getWayPoints() != null) {
                points.addAll(step.getWayPoints());
            }
        }
        if (points.size() >= 2) {
            overlays.add(baiduMap.addOverlay(new PolylineOptions().points(points).width(10).color(Color.argb(178, 0, 78, 255))));
        }
        if (!points.isEmpty()) {
            overlays.add(baiduMap.addOverlay(new MarkerOptions().position(points.get(points.size() - 1))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.cmt_location))));
        }
    }

    /**
     * Moves the map so the whole route is in view. Does nothing before addToMap drew a route.
     */
    public void zoomToSpan() {
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return overlays.contains(marker);
    }
}
