/*
 * A page of members, holding page and pageSize as given. Each item has profile strings and a
 * follow flag.
 */
package com.bralerel.android_vip.company.model.entity;

import java.util.List;

/**
 * One page of the members who collected a coupon.
 */
public class WelfareSeededBeanData {

    /**
     * Has no initializer, so it is null until filled; check it before iterating.
     */
    private List<MberSeededdInfoBean> items;
    private int page;
    private int pageSize;

    public List<MberSeededdInfoBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * A member who collected the coupon.
     */
    public static class MberSeededdInfoBean {
        private int uid;
        private String name;
        private String nickname;
        private String avatar;
        private String cmtName;
        private String slogan;
        /**
         * An int, not a boolean, and it is stored as received.
         */
        private int followed;

        public int getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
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
         * The only setter in the file, so a follow change can be marked on a loaded member while
         * all other fields stay as they are.
         */
        public void setFollowed(int followed) {
            this.followed = followed;
        }
    }
}
