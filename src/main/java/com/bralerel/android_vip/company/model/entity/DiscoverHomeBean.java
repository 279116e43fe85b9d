/*
 * The discover page head as three lists. Each item type is a small read-only bean with getters and
 * no setters. No list has an initializer, so each stays null until filled and callers must check
 * before use.
 */
package com.bralerel.android_vip.company.model.entity;

import java.util.List;

/**
 * Head of the discover tab: banners, event news and coupon news.
 */
public class DiscoverHomeBean {

    private List<BannersBean> banners;
    private List<ActivityNewsBean> activityNews;
    private List<CouponNewsBean> couponNews;

    /**
     * Returns the list itself, not a copy, so the caller's changes show up in this bean.
     */
    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<ActivityNewsBean> getActivityNews() {
        return activityNews;
    }

    public List<CouponNewsBean> getCouponNews() {
        return couponNews;
    }

    /**
     * A banner: its picture and the page it opens.
     */
    public static class BannersBean {
        private int bannerId;
        private String imgUrl;
        /**
         * Returned as stored; nothing here checks the value.
         */
        private String targetUrl;

        public int getBannerId() {
            return bannerId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTargetUrl() {
            return targetUrl;
        }
    }

    /**
     * A line of event news.
     */
    public static class ActivityNewsBean {
        /**
         * ActivityNewsBean and CouponNewsBean share a shape (id, title, descr) but are separate
         * types, so the two lists cannot be mixed.
         */
        private int id;
        private String title;
        private String descr;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescr() {
            return descr;
        }
    }

    /**
     * A line of coupon news.
     */
    public static class CouponNewsBean {
        private int id;
        private String title;
        private String descr;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescr() {
            return descr;
        }
    }
}
