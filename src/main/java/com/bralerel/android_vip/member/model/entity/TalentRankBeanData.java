/*
 * Holds one page of a ranking: the requesting user's own entry in currUser, the ranked entries in
 * items, and the paging counters. TalentCurrUser and TalentBean share most fields. TalentCurrUser
 * adds last-week position, rank, button and popup details, and TalentBean adds a followed value.
 * Both nested classes set every String field to an empty string in their constructors, so their
 * text getters return non-null until a setter stores null. Nothing here computes values; every
 * field is copied in and out as given.
 */
package com.bralerel.android_vip.member.model.entity;

import java.util.List;

/**
 * Describe :灵感榜实体类
 */

public class TalentRankBeanData {

    /**
     * Null until setCurrUser runs; the outer class has no constructor that creates one.
     */
    private TalentCurrUser currUser;

    /**
     * dataDate has no initializer and stays null until set, unlike lastWeekRange, which starts as
     * an empty string.
     */
    private String dataDate;


    /**
     * A long that defaults to 0; no unit conversion or check is applied here.
     */
    private long endTime;

    /**
     * Null until setItems runs; getItems returns the stored list itself, so changes made through
     * it are seen here.
     */
    private List<TalentBean> items;
    private String lastWeekRange = "";
    /**
     * page, pageSize, totalCount and totalPages are stored independently; nothing here checks that
     * totalPages agrees with totalCount and pageSize.
     */
    private int page;
    private int pageSize;
    private int totalCount;
    private int totalPages;

    public TalentCurrUser getCurrUser() {
        return currUser;
    }

    public String getDataDate() {
        return dataDate;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<TalentBean> getItems() {
        return items;
    }

    public String getLastWeekRange() {
        return lastWeekRange;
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

    public int getTotalPages() {
        return totalPages;
    }

    public void setCurrUser(TalentCurrUser currUser) {
        this.currUser = currUser;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setItems(List<TalentBean> items) {
        this.items = items;
    }

    public void setLastWeekRange(String lastWeekRange) {
        this.lastWeekRange = lastWeekRange;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Its boolean flags start false and its int fields start at 0 through Java defaults.
     */
    public static class TalentCurrUser {

        private String avatar;
        private int buttonValue;
        private int currLevel;
        private int gender;
        private int lastWeekOrderNo;
        private boolean neighbor;
        private String neighborType;
        private String name;
        private int orderNo;
        private String rankDesc;
        private String rewardDesc;
        private int score;
        private String slogan;
        private int uid;
        private boolean showPopup;

        /**
         * Assigns all six String fields to empty strings; the numeric and boolean fields keep
         * their defaults.
         */
        public TalentCurrUser() {
            this.avatar = "";
            this.name = "";
            this.slogan = "";
            this.rankDesc = "";
            this.rewardDesc = "";
            this.neighborType = "";
        }


        public String getAvatar() {
            return avatar;
        }

        public int getButtonValue() {
            return buttonValue;
        }

        public int getGender() {
            return gender;
        }

        public int getLastWeekOrderNo() {
            return lastWeekOrderNo;
        }

        /**
         * Reads currLevel; the accessor pair is named level while the field is currLevel, so a
         * rename must touch both names.
         */
        public int getLevel() {
            return currLevel;
        }

        public String getName() {
            return name;
        }

        public String getNeighborType() {
            return neighborType;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public String getRankDesc() {
            return rankDesc;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }

        public int getScore() {
            return score;
        }

        public String getSlogan() {
            return slogan;
        }

        public int getUid() {
            return uid;
        }

        /**
         * The neighbor flag is stored apart from neighborType; nothing here keeps the flag and the
         * type string in agreement.
         */
        public boolean isNeighbor() {
            return neighbor;
        }

        public boolean isShowPopup() {
            return showPopup;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setButtonValue(int buttonValue) {
            this.buttonValue = buttonValue;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setLastWeekOrderNo(int lastWeekOrderNo) {
            this.lastWeekOrderNo = lastWeekOrderNo;
        }

        /**
         * Stores into currLevel, the same field getLevel reads.
         */
        public void setLevel(int currLevel) {
            this.currLevel = currLevel;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeighbor(boolean neighbor) {
            this.neighbor = neighbor;
        }

        public void setNeighborType(String neighborType) {
            this.neighborType = neighborType;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public void setRankDesc(String rankDesc) {
            this.rankDesc = rankDesc;
        }

        public void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setShowPopup(boolean showPopup) {
            this.showPopup = showPopup;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Its int fields, including followed, start at 0 and neighbor starts false.
     */
    public static class TalentBean {

        private String avatar;

        private int currLevel;
        private int followed;
        private int gender;

        private boolean neighbor;

        private String neighborType;
        private String name;
        private int orderNo;
        private String rewardDesc;
        private int score;
        private String slogan;
        private int uid;

        /**
         * Assigns all five String fields to empty strings, leaving the rest at Java defaults.
         */
        public TalentBean() {
            this.avatar = "";
            this.name = "";
            this.slogan = "";
            this.neighborType = "";
            this.rewardDesc = "";
        }


        public String getAvatar() {
            return avatar;
        }

        public int getFollowed() {
            return followed;
        }

        public int getGender() {
            return gender;
        }

        /**
         * Uses the same level-to-currLevel naming as TalentCurrUser; setLevel writes this same
         * field.
         */
        public int getLevel() {
            return currLevel;
        }

        public String getName() {
            return name;
        }

        public String getNeighborType() {
            return neighborType;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }

        public int getScore() {
            return score;
        }

        public String getSlogan() {
            return slogan;
        }

        public int getUid() {
            return uid;
        }

        public boolean isNeighbor() {
            return neighbor;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setFollowed(int followed) {
            this.followed = followed;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setLevel(int currLevel) {
            this.currLevel = currLevel;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeighbor(boolean neighbor) {
            this.neighbor = neighbor;
        }

        public void setNeighborType(String neighborType) {
            this.neighborType = neighborType;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
