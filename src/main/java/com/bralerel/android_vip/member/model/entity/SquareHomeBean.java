/*
 * Groups three lists of banners, TalkpointBean entries and TeamDetailBean entries into one object;
 * each list is null until its setter runs and is returned as the stored reference.
 */
package com.bralerel.android_vip.member.model.entity;

import java.util.List;

public class SquareHomeBean {

    /**
     * None of these fields has a default, so callers must handle a null list as well as an empty
     * one.
     */
    private List<BannersBean> banners;
    private List<TalkpointBean> talkpoints;
    private List<TeamDetailBean> teams;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<TalkpointBean> getTalkpoints() {
        return talkpoints;
    }

    public List<TeamDetailBean> getTeams() {
        return teams;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public void setTalkpoints(List<TalkpointBean> talkpoints) {
        this.talkpoints = talkpoints;
    }

    public void setTeams(List<TeamDetailBean> teams) {
        this.teams = teams;
    }

    /**
     * Holds three strings for one banner, all null until set, since neither an initializer nor a
     * constructor assigns them.
     */
    public static class BannersBean {
        /**
         * imgUrl : 图片URL
         * targetType : 跳转类型URL
         * targetUrl : 跳转地址
         */

        private String imgUrl;
        private String targetType;
        private String targetUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTargetType() {
            return targetType;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }
    }

}
