/*
 * Plain holder for an activity's details: ids, status, author, times, cost, image, rich text, join
 * and tip counters, a joiner list and tipper names. Every getter returns its field as it is, so
 * unset strings and lists are null and unset numbers are 0. No method here checks one field
 * against another.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

public class EventDetailBean {

    private int activityId;
    private int activityStatus;
    private String address;
    private int authorId;
    private String authorName;
    private String avatar;
    /**
     * beginTime, ctime and endTime are longs; nothing here checks that beginTime comes before
     * endTime.
     */
    private long beginTime;
    private String cost;
    private long ctime;
    private long endTime;
    private String imgUrl;
    /**
     * Null until set, with no empty-list fallback, so check before iterating.
     */
    private List<JoinPersonsBean> joinPersons;
    private int joined;
    /**
     * joinedNum, maxPerson and the joinPersons list are stored independently; nothing keeps
     * joinedNum at or below maxPerson or equal to the list size.
     */
    private int joinedNum;
    private int maxPerson;
    private int replyCount;
    /**
     * Stored as a raw string, with no parsing or escaping here.
     */
    private String richText;
    private String sponsor;
    private int stick;
    /**
     * tipCount is not derived from tiperNames; the two can disagree unless whoever sets them keeps
     * them in step.
     */
    private int tip;
    private int tipCount;

    private List<String> tiperNames;
    private String title;

    public int getActivityId() {
        return activityId;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public String getAddress() {
        return address;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getCost() {
        return cost;
    }

    public long getCtime() {
        return ctime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<JoinPersonsBean> getJoinPersons() {
        return joinPersons;
    }

    public int getJoined() {
        return joined;
    }

    public int getJoinedNum() {
        return joinedNum;
    }

    public int getMaxPerson() {
        return maxPerson;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getRichText() {
        return richText;
    }

    public String getSponsor() {
        return sponsor;
    }

    public int getStick() {
        return stick;
    }

    public int getTip() {
        return tip;
    }

    public int getTipCount() {
        return tipCount;
    }

    public List<String> getTiperNames() {
        return tiperNames;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJoinPersons(List<JoinPersonsBean> joinPersons) {
        this.joinPersons = joinPersons;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }

    public void setJoinedNum(int joinedNum) {
        this.joinedNum = joinedNum;
    }

    public void setMaxPerson(int maxPerson) {
        this.maxPerson = maxPerson;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setStick(int stick) {
        this.stick = stick;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public void setTipCount(int tipCount) {
        this.tipCount = tipCount;
    }

    public void setTiperNames(List<String> tiperNames) {
        this.tiperNames = tiperNames;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One joiner entry; both image and name are null unless set.
     */
    public static class JoinPersonsBean {

        private String imgUrl;
        private String name;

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
