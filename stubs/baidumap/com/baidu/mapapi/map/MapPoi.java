/*
 * Stand-in for the Baidu Map SDK (not served by any registry): a point of interest tapped on the map. The
 * stand-in map shows none, so none is ever tapped.
 */
package com.baidu.mapapi.map;

public class MapPoi {
    MapPoi() {
    }
}
