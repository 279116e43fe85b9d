/*
 * Holds one page of joined members with getters only, plus the nested member type. The members'
 * fields can only be read, apart from followed.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

/**
 * One page of members who joined an event.
 */
public class JoinMbersBeanData {

    private List<MberInfoBean> items;
    private int page;
    private int pageSize;

    public List<MberInfoBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * A member who joined; followed is 1 when the user follows them.
     */
    public static class MberInfoBean {
        private int mbrId;
        private String name;
        private String imgUrl;
        private String cmtName;
        private String slogan;
        /**
         * Held as an int flag, not a boolean.
         */
        private int followed;

        public int getMbrId() {
            return mbrId;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getCmtName() {
            return cmtName;
        }

        public String getSlogan() {
            return slogan;
        }

        public int getFollowed() {
            return followed;
        }

        /**
         * The only setter in the file, so a member's follow state can be changed in place.
         */
        public void setFollowed(int followed) {
            this.followed = followed;
        }

    }

}
