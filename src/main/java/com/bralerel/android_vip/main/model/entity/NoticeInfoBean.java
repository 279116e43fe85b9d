/*
 * Holds one notice summary together with the people who have read it: expired, noticeId and
 * readNum as ints, noticeText and pDate as strings, and a list of ReadPersonsBean entries.
 * noticeText and pDate start as empty strings rather than null, as do imgUrl and name in
 * ReadPersonsBean, so they can be read before any assignment without a null check. The setters
 * still accept null. readNum is stored independently of the size of readPersons.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

public class NoticeInfoBean {

    /**
     * expired : 0
     * noticeId : 0
     * readNum : 0
     * readPersons : [{"imgUrl":"","name":""}]
     * noticeText :
     * pDate :
     */

    private int expired;
    private int noticeId;
    private int readNum;
    private String noticeText="";
    private String pDate="";
    /**
     * Unlike the string fields, this list has no initializer and stays null until set.
     */
    private List<ReadPersonsBean> readPersons;

    public int getExpired() {
        return expired;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public String getPDate() {
        return pDate;
    }

    public int getReadNum() {
        return readNum;
    }

    public List<ReadPersonsBean> getReadPersons() {
        return readPersons;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
    }

    public void setPDate(String pDate) {
        this.pDate = pDate;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setReadPersons(List<ReadPersonsBean> readPersons) {
        this.readPersons = readPersons;
    }

    public static class ReadPersonsBean {
        /**
         * imgUrl :
         * name :
         */

        private String imgUrl="";
        private String name="";
        /**
         * Not part of the sample JSON above; it defaults to zero when never set.
         */
        private int mbrId;
        /**
         * The no-argument constructor keeps the empty-string defaults for imgUrl and name.
         */
        public ReadPersonsBean() {
        }

        /**
         * Sets the image and name directly and leaves mbrId at zero. Passing null here replaces
         * the empty-string defaults.
         */
        public ReadPersonsBean(String imgUrl, String name) {
            this.imgUrl = imgUrl;
            this.name = name;
        }

        public int getMbrId() {
            return mbrId;
        }

        public void setMbrId(int mbrId) {
            this.mbrId = mbrId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;

        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
