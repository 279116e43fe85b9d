/*
 * Stand-in for the Baidu Map SDK (not served by any registry): something added to the map.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    /** Takes the overlay off its map. */
    public void remove() {
        if (map != null) map.overlays.remove(this);
        map = null;
    }
}
