/*
 * Stand-in for the Baidu Map SDK (not served by any registry): the description of a marker.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private int yOffset;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions yOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (position == null) throw new IllegalStateException("marker position must be set");
        if (icon == null) throw new IllegalStateException("marker icon must be set");
        // Position and icon are dropped; Baidu's Marker returns them through getPosition and
        // getIcon.
        return new Marker();
    }
}
