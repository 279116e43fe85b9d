/*
 * Models an app configuration read through Gson: a boot ad list, a set of path strings, switch
 * flags, notice styling strings and numeric parameters, each in its own nested type. Getters
 * return what was parsed or set, with no fallback, so a missing object or list comes back null.
 * Only the two notice strings and two switch flags have non-null defaults.
 */
package com.bralerel.android_vip.main.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigBean {

    /**
     * No empty-list fallback here, unlike CommunityHomeBean: when the key is absent this getter
     * returns null.
     */
    private List<AdBean> bootAds;
    /**
     * Null when absent, so callers must check it before reading any path string.
     */
    private PathBean path;
    /**
     * The JSON key is switch, a Java reserved word, so the annotation maps that key onto this
     * field name.
     */
    @SerializedName(value = "switch")
    private SwitchBean switchBean;
    /**
     * Both notice strings start as "" and keep that value if the key is absent.
     */
    private String noticeBGI = "";
    private String noticeTxtColor = "";
    /**
     * Null when absent, so check before calling getMaxMeetingOrderTime.
     */
    private ConfigParams configParams;

    public List<AdBean> getBootAds() {
        return bootAds;
    }

    public ConfigParams getConfigParams() {
        return configParams;
    }

    public String getNoticeBGI() {
        return noticeBGI;
    }

    public String getNoticeTxtColor() {
        return noticeTxtColor;
    }

    public PathBean getPath() {
        return path;
    }

    public SwitchBean getSwitchBean() {
        return switchBean;
    }


    public void setBootAds(List<AdBean> bootAds) {
        this.bootAds = bootAds;
    }

    public void setConfigParams(ConfigParams configParams) {
        this.configParams = configParams;
    }

    public void setNoticeBGI(String noticeBGI) {
        this.noticeBGI = noticeBGI;
    }

    public void setNoticeTxtColor(String noticeTxtColor) {
        this.noticeTxtColor = noticeTxtColor;
    }

    public void setPath(PathBean path) {
        this.path = path;
    }

    public void setSwitchBean(SwitchBean switchBean) {
        this.switchBean = switchBean;
    }

    /**
     * One boot ad entry; id is 0 and both strings are null when their keys are missing.
     */
    public static class AdBean {
        /**
         * id : 1
         * imgUrl :
         * targetUrl :
         */

        private int id;
        private String imgUrl;
        private String targetUrl;

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }
    }

    /**
     * Twelve path strings, each null unless present in the data or set, with no default values.
     */
    public static class PathBean {
        private String communityGuide;
        private String bralerelAppDownUrl;
        private String registAgreement;
        private String support;
        private String communityHome;
        private String communityList;
        private String recommendUrl;
        private String bralerelQaUrl;
        private String udeskUrl;
        private String myWorkmate;
        private String qrcodeOpenDoor;
        private String pointsRechargeAgreement;

        public String getCommunityGuide() {
            return communityGuide;
        }

        public String getCommunityHome() {
            return communityHome;
        }

        public String getCommunityList() {
            return communityList;
        }

        public String getBralerelAppDownUrl() {
            return bralerelAppDownUrl;
        }

        public String getBralerelQaUrl() {
            return bralerelQaUrl;
        }

        public String getMyWorkmate() {
            return myWorkmate;
        }

        public String getPointsRechargeAgreement() {
            return pointsRechargeAgreement;
        }

        public String getQrcodeOpenDoor() {
            return qrcodeOpenDoor;
        }

        public String getRecommendUrl() {
            return recommendUrl;
        }

        public String getRegistAgreement() {
            return registAgreement;
        }

        public String getSupport() {
            return support;
        }


        public String getUdeskUrl() {
            return udeskUrl;
        }


        public void setCommunityGuide(String communityGuide) {
            this.communityGuide = communityGuide;
        }

        public void setCommunityHome(String communityHome) {
            this.communityHome = communityHome;
        }

        public void setCommunityList(String communityList) {
            this.communityList = communityList;
        }

        public void setBralerelAppDownUrl(String bralerelAppDownUrl) {
            this.bralerelAppDownUrl = bralerelAppDownUrl;
        }

        public void setBralerelQaUrl(String bralerelQaUrl) {
            this.bralerelQaUrl = bralerelQaUrl;
        }

        public void setMyWorkmate(String myWorkmate) {
            this.myWorkmate = myWorkmate;
        }

        public void setPointsRechargeAgreement(String pointsRechargeAgreement) {
            this.pointsRechargeAgreement = pointsRechargeAgreement;
        }

        public void setQrcodeOpenDoor(String qrcodeOpenDoor) {
            this.qrcodeOpenDoor = qrcodeOpenDoor;
        }

        public void setRecommendUrl(String recommendUrl) {
            this.recommendUrl = recommendUrl;
        }

        public void setRegistAgreement(String registAgreement) {
            this.registAgreement = registAgreement;
        }

        public void setSupport(String support) {
            this.support = support;
        }

        public void setUdeskUrl(String udeskUrl) {
            this.udeskUrl = udeskUrl;
        }
    }

    /**
     * Flags are held as strings, not booleans, so callers compare text, for example
     * "0".equals(getGraySwitch()). cluster and recommendplan have no default and stay null if
     * absent.
     */
    public static class SwitchBean {
        private String cluster;
        private String recommendplan;
        /**
         * Starts as "0" and keeps that value when the key is absent; showPointsRechargeButton does
         * the same.
         */
        private String graySwitch = "0";
        private String showPointsRechargeButton = "0";

        public String getCluster() {
            return cluster;
        }

        public String getGraySwitch() {
            return graySwitch;
        }

        public String getRecommendplan() {
            return recommendplan;
        }

        public String getShowPointsRechargeButton() {
            return showPointsRechargeButton;
        }

        public void setCluster(String cluster) {
            this.cluster = cluster;
        }

        public void setGraySwitch(String graySwitch) {
            this.graySwitch = graySwitch;
        }

        public void setRecommendplan(String recommendplan) {
            this.recommendplan = recommendplan;
        }

        public void setShowPointsRechargeButton(String showPointsRechargeButton) {
            this.showPointsRechargeButton = showPointsRechargeButton;
        }
    }

    /**
     * Holds a single int that reads as 0 when the key is absent.
     */
    public static class ConfigParams {
        private int maxMeetingOrderTime;

        public int getMaxMeetingOrderTime() {
            return maxMeetingOrderTime;
        }

        public void setMaxMeetingOrderTime(int maxMeetingOrderTime) {
            this.maxMeetingOrderTime = maxMeetingOrderTime;
        }
    }
}
