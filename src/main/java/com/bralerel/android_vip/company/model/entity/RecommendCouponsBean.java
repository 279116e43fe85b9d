/*
 * Read-only coupon data: three strings with getters and no setters, each null until filled.
 */
package com.bralerel.android_vip.company.model.entity;

/**
 * A recommended coupon shown in a banner.
 */
public class RecommendCouponsBean {

    private String title;
    private String description;
    private String coverImg;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
