/*
 * Holds a table of page addresses keyed by feature, read into the nested PathBean. Callers first
 * read getPath() and then the getter for the feature they need. The outer object has only one
 * field, so when "path" is absent getPath() returns null, and callers must check for that before
 * reading any address.
 */
package com.bralerel.android_vip.main.model.entity;

import com.google.gson.annotations.SerializedName;

public class H5Paths {

    private PathBean path;

    public PathBean getPath() {
        return path;
    }

    public void setPath(PathBean path) {
        this.path = path;
    }

    public static class PathBean {
        /**
         * Gson maps each field from the JSON key of the same name. This key contains hyphens,
         * which a Java field name cannot, so the annotation binds it to QRcodeOpenDoor.
         */
        @SerializedName("QRcode-Open-Door")
        private String QRcodeOpenDoor;
        /**
         * None of these fields has a default, so any entry missing from the input stays null and
         * must be null-checked before use.
         */
        private String CommunityGuide;
        private String MyWorkmate;
        private String community_home;
        private String community_list;
        private String recommendUrl;
        private String support;

        public String getQRcodeOpenDoor() {
            return QRcodeOpenDoor;
        }

        public void setQRcodeOpenDoor(String QRcodeOpenDoor) {
            this.QRcodeOpenDoor = QRcodeOpenDoor;
        }

        public String getCommunityGuide() {
            return CommunityGuide;
        }

        public void setCommunityGuide(String CommunityGuide) {
            this.CommunityGuide = CommunityGuide;
        }

        public String getMyWorkmate() {
            return MyWorkmate;
        }

        public void setMyWorkmate(String MyWorkmate) {
            this.MyWorkmate = MyWorkmate;
        }

        public String getCommunity_home() {
            return community_home;
        }

        public void setCommunity_home(String community_home) {
            this.community_home = community_home;
        }

        public String getRecommendUrl() {
            return recommendUrl;
        }

        public void setRecommendUrl(String recommendUrl) {
            this.recommendUrl = recommendUrl;
        }

        public String getCommunity_list() {
            return community_list;
        }

        public void setCommunity_list(String community_list) {
            this.community_list = community_list;
        }

        public String getSupport() {
            return support;
        }

        public void setSupport(String support) {
            this.support = support;
        }
    }
}
