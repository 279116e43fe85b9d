package com.bralerel.android_vip.company.overlay;

import android.content.pm.PackageManager;
import android.net.Uri;

import com.bralerel.android_vip.common.WEApplication;

/**
 * Hand-off of a route to an installed map app: tells whether the Baidu or Amap app is installed
 * and builds the Amap URIs the map screens open with a VIEW intent.
 */
public class NavigationUtils {

    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    public static boolean isBaiduMapInstalled() {
        return isInstalled(BAIDU_MAP_PACKAGE);
    }

    public static boolean isAmapInstalled() {
        return isInstalled(AMAP_PACKAGE);
    }

    private static boolean isInstalled(String packageName) {
        try {
            WEApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Navigation to one place. The place's name is the city followed by the address; an empty
     * city leaves the address alone.
     */
    public static String buildAmapNaviUri(String appName, String city, String lat, String lon, String address) {
        String poiName = (city == null ? "" : city) + (address == null ? "" : address);
        return "androidamap://navi?sourceApplication=" + Uri.encode(appName)
                + "&poiname=" + Uri.encode(poiName)
                + "&lat=" + lat + "&lon=" + lon + "&dev=0&style=2";
    }

    /**
     * A walking route (t=2) from the start point to the destination, both in Baidu's coordinates
     * (dev=0: no conversion asked of the app).
     */
    public static String buildAmapRouteUri(String appName, String startLat, String startLon, String startName,
                                           String destLat, String destLon, String destName) {
        return "amapuri://route/plan/?sourceApplication=" + Uri.encode(appName)
                + "&slat=" + startLat + "&slon=" + startLon + "&sname=" + Uri.encode(startName == null ? "" : startName)
                + "&dlat=" + destLat + "&dlon=" + destLon + "&dname=" + Uri.encode(destName == null ? "" : destName)
                + "&dev=0&t=2";
    }
}
