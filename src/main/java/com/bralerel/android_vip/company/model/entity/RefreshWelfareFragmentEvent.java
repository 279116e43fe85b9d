package com.bralerel.android_vip.company.model.entity;

/**
 * Event sent when the user picks another sort order of the coupon list.
 */
public class RefreshWelfareFragmentEvent {

    public int sortType;

    public RefreshWelfareFragmentEvent(int sortType) {
        this.sortType = sortType;
    }
}
