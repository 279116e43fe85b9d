/*
 * Holds the user's city and community, each as an id plus display name, filled by setters and read
 * by getters; nothing here checks that an id matches its name.
 */
package com.bralerel.android_vip.main.model.entity;

/**
 * The city and community the user is placed in (by location report or choice).
 */
public class LocationBean {

    /**
     * Ids read as zero and names as null until their setters run.
     */
    private int cityId;
    private String cityName;
    private int communityId;
    private String communityName;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

}
