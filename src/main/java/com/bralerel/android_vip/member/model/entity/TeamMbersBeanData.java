/*
 * Response holder for a team's member list: the page's items with the page number and size. Each
 * item is a TeamMberInfoBean that carries one member's identity, profile text and follow state.
 */
package com.bralerel.android_vip.member.model.entity;

import java.util.List;

/**
 * One page of a team's members.
 */
public class TeamMbersBeanData {

    private List<TeamMberInfoBean> items;
    private int page;
    private int pageSize;

    public List<TeamMberInfoBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * One member of a team. showInfo is false when the member hides their profile.
     */
    public static class TeamMberInfoBean {
        /**
         * The member's user id; the other fields are display data that keep the values received.
         */
        private int uid;
        private String name;
        private String nickname;
        private String avatar;
        private String cmtName;
        private String slogan;
        private boolean showInfo;
        /**
         * Follow state is an int rather than a boolean. It is the only field with a setter, so a
         * caller can change it on an item already loaded while every other field keeps its
         * received value.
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

        public boolean isShowInfo() {
            return showInfo;
        }

        public int getFollowed() {
            return followed;
        }

        public void setFollowed(int followed) {
            this.followed = followed;
        }
    }
}
