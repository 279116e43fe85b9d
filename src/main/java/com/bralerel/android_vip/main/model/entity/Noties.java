/*
 * Wraps a list of notice summaries under items. Each ItemsBean holds a creation time as a long, a
 * creator name, an id, text, a title, a reply count and a list of image URL strings. All members
 * are plain getters and setters with no validation or copying. Neither list field has an
 * initializer, so items, and each entry's imgUrl, are null until assigned.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

public class Noties {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * cDate : 0
         * createrName :
         * imgUrl : [""]
         * noticeId : 0
         * noticeText :
         * noticeTitle :
         * replyNum : 0
         */

        private long cDate;
        /**
         * Spelled createrName to match the sample key, as in NoticeDetail.
         */
        private String createrName;
        private int noticeId;
        private String noticeText;
        private String noticeTitle;
        /**
         * Stored as given; it is not computed from any list in this class.
         */
        private int replyNum;
        /**
         * A list despite the singular name, because the sample shows a JSON array of strings for
         * this key.
         */
        private List<String> imgUrl;

        /**
         * cDate is a long, so values beyond the int range fit.
         */
        public long getCDate() {
            return cDate;
        }

        public String getCreaterName() {
            return createrName;
        }

        public List<String> getImgUrl() {
            return imgUrl;
        }

        public int getNoticeId() {
            return noticeId;
        }

        public String getNoticeText() {
            return noticeText;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public void setCDate(long cDate) {
            this.cDate = cDate;
        }

        public void setCreaterName(String createrName) {
            this.createrName = createrName;
        }

        public void setImgUrl(List<String> imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setNoticeId(int noticeId) {
            this.noticeId = noticeId;
        }

        public void setNoticeText(String noticeText) {
            this.noticeText = noticeText;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }
    }
}
