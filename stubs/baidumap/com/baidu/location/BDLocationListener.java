/*
 * Stand-in for the Baidu Location SDK (not served by any registry; its positioning servers cannot
 * be reached here): receives the locations a LocationClient reports.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
