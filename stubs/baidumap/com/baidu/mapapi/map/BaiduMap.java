/*
 * Stand-in for the Baidu Map SDK (not served by any registry; its map tiles cannot be loaded here): the
 * map of a MapView that shows nothing, so what is put on it is not drawn.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private InfoWindow shown;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    /** Puts the window's view on the map view, in place of the one shown before. */
    public void showInfoWindow(InfoWindow infoWindow) {
        if (shown != null) mapView.removeView(shown.view);
        shown = infoWindow;
        mapView.addView(infoWindow.view);
    }

    final List<Overlay> overlays = new ArrayList<>();

    /** Adds the overlay to the map's list (the map draws nothing). */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }
}
