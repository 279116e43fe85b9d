/*
 * Holds an int id and a nested ShareDataBean of share texts, URLs and an app id. The outer bean
 * only stores a reference to the nested one. shareData stays null until setShareData is called, so
 * check it before reading its fields. ShareDataBean keeps seven strings, each with a getter and
 * setter and no logic.
 */
package com.bralerel.android_vip.main.model.entity;

public class VisitorBean {

    private int id;
    private ShareDataBean shareData;

    public int getId() {
        return id;
    }

    public ShareDataBean getShareData() {
        return shareData;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShareData(ShareDataBean shareData) {
        this.shareData = shareData;
    }

    /**
     * The nested class is static, so it can be created without a VisitorBean instance and holds no
     * link back to one.
     */
    public static class ShareDataBean {

        private String description;
        private String lowerPageUrl;
        private String miniPicUrl;
        private String pageUrl;
        private String picUrl;
        private String title;

        /**
         * wxMiniAppId is declared just after its getter. The position does not change behaviour,
         * and like the other six strings it stays null until set.
         */
        public String getWxMiniAppId() {
            return wxMiniAppId;
        }
        private String wxMiniAppId;

        public String getDescription() {
            return description;
        }

        public String getLowerPageUrl() {
            return lowerPageUrl;
        }

        public String getMiniPicUrl() {
            return miniPicUrl;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLowerPageUrl(String lowerPageUrl) {
            this.lowerPageUrl = lowerPageUrl;
        }

        public void setMiniPicUrl(String miniPicUrl) {
            this.miniPicUrl = miniPicUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWxMiniAppId(String wxMiniAppId) {
            this.wxMiniAppId = wxMiniAppId;
        }
    }
}
