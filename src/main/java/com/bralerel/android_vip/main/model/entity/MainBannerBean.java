/*
 * Holds home-page carousel content: a list of banners plus two lists of news items, one for
 * activities and one for coupons. The three lists start null and are stored and returned by
 * reference. The two news types share id, descr and title fields with empty-string defaults. The
 * banner type pairs an id with a background image, a foreground image and a target address.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

public class MainBannerBean {

    /**
     * Each list is null until set, so code that shows any of them must treat null as having no
     * content.
     */
    private List<ActivityNewsBean> activityNews;
    private List<BannersBean> banners;
    private List<CouponNewsBean> couponNews;

    public List<ActivityNewsBean> getActivityNews() {
        return activityNews;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<CouponNewsBean> getCouponNews() {
        return couponNews;
    }

    public void setActivityNews(List<ActivityNewsBean> activityNews) {
        this.activityNews = activityNews;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public void setCouponNews(List<CouponNewsBean> couponNews) {
        this.couponNews = couponNews;
    }

    /**
     * id defaults to 0 when missing, so a 0 cannot be told apart from an item that had no id.
     */
    public static class ActivityNewsBean {
        private int id;
        private String descr = "";
        private String title = "";

        public String getDescr() {
            return descr;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class BannersBean {
        private int bannerId;
        private String bgImgUrl = "";
        private String imgUrl = "";
        private String targetUrl = "";

        /**
         * Leaves every field at its default, bannerId 0 and three empty strings, for the setters
         * to fill.
         */
        public BannersBean() {

        }

        /**
         * Fills all four fields at once; for example, BannersBean(1, bg, img, url) gives bannerId
         * 1. Null arguments are stored as null, replacing the empty defaults.
         */
        public BannersBean(int id, String bgUrl, String imgUrl, String url) {
            this.bannerId = id;
            this.bgImgUrl = bgUrl;
            this.imgUrl = imgUrl;
            this.targetUrl = url;
        }

        public int getBannerId() {
            return bannerId;
        }

        public String getBgImgUrl() {
            return bgImgUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setBannerId(int bannerId) {
            this.bannerId = bannerId;
        }

        public void setBgImgUrl(String bgImgUrl) {
            this.bgImgUrl = bgImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }
    }

    /**
     * Same shape as ActivityNewsBean but a separate type, so one list cannot hold items of the
     * other.
     */
    public static class CouponNewsBean {
        private int id;
        private String descr = "";
        private String title = "";

        public String getDescr() {
            return descr;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
