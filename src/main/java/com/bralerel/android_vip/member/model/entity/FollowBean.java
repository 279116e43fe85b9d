/*
 * Holds one page of follow or fan entries with its paging fields, which have only getters. findRow
 * searches a list of ItemsBean by author id, and ItemsBean.setFollowed lets a row's follow state
 * change in place, for example after a follow call, without reloading the page.
 */
package com.bralerel.android_vip.member.model.entity;

import java.util.List;

/**
 * One page of a member's follow list or fan list.
 */
public class FollowBean {

    /**
     * The rows of this page; page, pageSize and totalCount describe its place in the whole list.
     */
    private List<ItemsBean> items;
    private int page;
    private int pageSize;
    private int totalCount;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /** The index of the row of the member with this author id, or -1. */
    public static int findRow(List<ItemsBean> items, int authorId) {
        // A linear scan that returns the first match, so with duplicate author ids later rows are
        // never found; an empty list gives -1, and items must not be null.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAuthorId() == authorId) return i;
        }
        return -1;
    }

    /**
     * One followed or following member.
     */
    public static class ItemsBean {
        private int authorId;
        private String avatar;
        private String authorName;
        private String cmtName;
        private String slogan;
        /**
         * An int flag rather than a boolean, the only ItemsBean field with a setter.
         */
        private int followed;
        private String ctimeStr;

        /**
         * ctimeStr is not taken by this constructor, so it stays null in rows built here.
         */
        public ItemsBean(int authorId, String authorName, String avatar, String cmtName, String slogan, int followed) {
            this.authorId = authorId;
            this.authorName = authorName;
            this.avatar = avatar;
            this.cmtName = cmtName;
            this.slogan = slogan;
            this.followed = followed;
        }

        public int getAuthorId() {
            return authorId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAuthorName() {
            return authorName;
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

        public void setFollowed(int followed) {
            this.followed = followed;
        }

        public String getCtimeStr() {
            return ctimeStr;
        }
    }
}
