package com.bralerel.android_vip.common.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * A location client set up for the app's screens: Baidu coordinates (bd09ll) with the city and
 * address, one report a second until the caller stops locationClient. The caller registers its
 * listener and starts the client.
 */
public class LocationHelper {

    public LocationClient locationClient;

    public LocationHelper(Context context) {
        locationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
    }

    public void registerListener(BDLocationListener listener) {
        locationClient.registerLocationListener(listener);
    }

    public void registerLocationListener(BDLocationListener listener) {
        registerListener(listener);
    }

    public void setListener(BDLocationListener listener) {
        registerListener(listener);
    }

    public void setLocationListener(BDLocationListener listener) {
        registerListener(listener);
    }
}
