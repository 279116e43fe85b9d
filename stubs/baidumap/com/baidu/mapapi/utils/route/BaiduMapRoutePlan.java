/*
 * Stand-in for the Baidu Map SDK (not served by any registry): opens a walking route in the Baidu Map app
 * through its baidumap:// link. Without that app installed it throws, as there is nothing to open.
 */
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class BaiduMapRoutePlan {
    static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    public static boolean openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        if (option == null || option.startPoint == null || option.endPoint == null) {
            throw new IllegalArgumentException("start and end points are required");
        }
        try {
            context.getPackageManager().getPackageInfo(BAIDU_MAP_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("the Baidu Map app is not installed");
        }
        Uri uri = new Uri.Builder().scheme("baidumap").authority("map").path("direction")
                .appendQueryParameter("origin", point(option.startName, option.startPoint.latitude, option.startPoint.longitude))
                .appendQueryParameter("destination", point(option.endName, option.endPoint.latitude, option.endPoint.longitude))
                .appendQueryParameter("mode", "walking")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(BAIDU_MAP_PACKAGE);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    private static String point(String name, double latitude, double longitude) {
        String latlng = "latlng:" + latitude + "," + longitude;
        return name == null || name.isEmpty() ? latlng : latlng + "|name:" + name;
    }

    /** Nothing is held between calls, so there is nothing to release. */
    public static void finish(Context context) {
    }
}
