/*
 * Groups three lists that share one entry type, for coupons, activities and points, each entry
 * being a type, title and image string. The getters return the stored list directly, null
 * included, with no empty fallback, so callers check before iterating.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

/**
 * 优惠券、活动、积分的缩略图列表
 */
public class CouponThumbnailBean {
    /**
     * {"type":"活动","title":"优惠券", "thumbnailImg": ""}
     */

    private List<CouponThumbnail> couponThumbnailList;
    private List<CouponThumbnail> activityThumbnailList;
    /**
     * All three lists are null until set and share the CouponThumbnail type, so only the list an
     * entry sits in tells its category apart, not the class.
     */
    private List<CouponThumbnail> pointsThumbnailList;

    public List<CouponThumbnail> getActivityThumbnailList() {
        return activityThumbnailList;
    }

    public List<CouponThumbnail> getCouponThumbnailList() {
        return couponThumbnailList;
    }

    public List<CouponThumbnail> getPointsThumbnailList() {
        return pointsThumbnailList;
    }

    public void setActivityThumbnailList(List<CouponThumbnail> activityThumbnailList) {
        this.activityThumbnailList = activityThumbnailList;
    }

    public void setCouponThumbnailList(List<CouponThumbnail> couponThumbnailList) {
        this.couponThumbnailList = couponThumbnailList;
    }

    public void setPointsThumbnailList(List<CouponThumbnail> pointsThumbnailList) {
        this.pointsThumbnailList = pointsThumbnailList;
    }

    /**
     * Each of the three strings starts as ""; the no-argument constructor keeps those defaults,
     * while the three-argument one copies its arguments with no null check.
     */
    public static class CouponThumbnail {
        private String type = "";
        private String title = "";
        private String thumbnailImg = "";

        public CouponThumbnail() {
        }

        public CouponThumbnail(String type, String title, String thumbnailImg) {
            this.type = type;
            this.title = title;
            this.thumbnailImg = thumbnailImg;
        }

        public String getThumbnailImg() {
            return thumbnailImg;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setThumbnailImg(String thumbnailImg) {
            this.thumbnailImg = thumbnailImg;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
