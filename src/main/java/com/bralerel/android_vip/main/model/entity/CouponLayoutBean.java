/*
 * Wraps a single CouponThumbnailBean with the coupon, activity and points lists; the field is null
 * until set.
 */
package com.bralerel.android_vip.main.model.entity;

public class CouponLayoutBean {

    private CouponThumbnailBean couponThumbnail;


    public CouponThumbnailBean getCouponThumbnail() {
        return couponThumbnail;
    }

    public void setCouponThumbnail(CouponThumbnailBean couponThumbnail) {
        this.couponThumbnail = couponThumbnail;
    }
}
