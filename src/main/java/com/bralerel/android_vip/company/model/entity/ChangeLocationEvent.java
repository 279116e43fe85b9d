package com.bralerel.android_vip.company.model.entity;

/**
 * Event sent by the discover tab when the user picks another city; the welfare and event pages
 * reload with its city and coordinates.
 */
public class ChangeLocationEvent {

    public int cityId;
    public String latitude;
    public String longitude;

    public ChangeLocationEvent(int cityId, String latitude, String longitude) {
        this.cityId = cityId;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
