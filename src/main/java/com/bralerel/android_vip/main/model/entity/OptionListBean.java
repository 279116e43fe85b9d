/*
 * Holds two lists of boxed Integer values, floorList and galleryfulList, with plain accessors.
 * Both lists are null until set, and their elements themselves may be null.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

public class OptionListBean {
    private List<Integer> floorList;
    private List<Integer> galleryfulList;


    public List<Integer> getFloorList() {
        return floorList;
    }

    public List<Integer> getGalleryfulList() {
        return galleryfulList;
    }

    public void setFloorList(List<Integer> floorList) {
        this.floorList = floorList;
    }

    public void setGalleryfulList(List<Integer> galleryfulList) {
        this.galleryfulList = galleryfulList;
    }
}
