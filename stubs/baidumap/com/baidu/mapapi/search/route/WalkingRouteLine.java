/*
 * Stand-in for the Baidu Map SDK (not served by any registry): one walking route.
 */
package com.baidu.mapapi.search.route;

public class WalkingRouteLine {
    WalkingRouteLine() {
    }
}
