/*
 * A plain mutable holder with no logic: each field except address has a setter, so code using the
 * lists can fill in city and position data and change selected after the object exists.
 */
package com.bralerel.android_vip.main.model.entity;

/**
 * A community in the location lists, with the city it belongs to and its place in the pinned list.
 */
public class CommunityLocationBean {

    private int id;
    private String name;
    /**
     * No setter, so address can't be changed through this class.
     */
    private String address;
    private int cityId;
    private String cityName;
    private int index;
    /**
     * index and cityIndex are stored as given; nothing here checks or derives them.
     */
    private int cityIndex;
    /**
     * Starts false.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCityIndex() {
        return cityIndex;
    }

    public void setCityIndex(int cityIndex) {
        this.cityIndex = cityIndex;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
