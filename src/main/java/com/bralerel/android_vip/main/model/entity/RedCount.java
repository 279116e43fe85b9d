/*
 * Holds one set of badge counters, one int per category (billNum, replyNum, tipNum, activityNum,
 * followNum, meetingNum, visiterNum, notificationNum), plus an update time. The nine-argument
 * constructor fills every field in one call, and plain getters and setters then read or change
 * them one at a time. Nothing here adds the counters up or checks them, so any total, zero test or
 * range rule is left to callers.
 */
package com.bralerel.android_vip.main.model.entity;

public class RedCount {

    /**
     * activityNum : 活动通知红点
     * followNum : 广场关注粉丝红点
     * meetingNum : 会议室相关红点
     * replyNum : 评论回复人红点
     * tipNum : 点赞人红点
     * visiterNum : 广场访客
     */

    //TODO 申报红点
    private int billNum;

    private int replyNum;
    private int tipNum;
    private int activityNum;
    private int followNum;
    private int meetingNum;
    /**
     * The field is a long, but both the constructor and setUpdateTime accept an int, so any value
     * set through them is widened from int and stays within the int range; only getUpdateTime
     * returns a long.
     */
    private long updateTime;
    private int visiterNum;
    private int notificationNum;


    /**
     * The parameter order differs from the field order: billNum comes last even though it is
     * assigned first. Positional callers must follow this list exactly, for example new
     * RedCount(reply, tip, activity, follow, meeting, time, visiter, notification, bill).
     */
    public RedCount(int replyNum, int tipNum, int activityNum, int followNum, int meetingNum, int updateTime, int visiterNum,  int notificationNum,int billNum) {
        this.billNum = billNum;
        this.replyNum = replyNum;
        this.tipNum = tipNum;
        this.activityNum = activityNum;
        this.followNum = followNum;
        this.meetingNum = meetingNum;
        this.updateTime = updateTime;
        this.visiterNum = visiterNum;
        this.notificationNum = notificationNum;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public int getBillNum() {
        return billNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getMeetingNum() {
        return meetingNum;
    }

    public int getNotificationNum() {
        return notificationNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getTipNum() {
        return tipNum;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getVisiterNum() {
        return visiterNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public void setBillNum(int billNum) {
        this.billNum = billNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setMeetingNum(int meetingNum) {
        this.meetingNum = meetingNum;
    }

    public void setNotificationNum(int notificationNum) {
        this.notificationNum = notificationNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setTipNum(int tipNum) {
        this.tipNum = tipNum;
    }

    /**
     * Accepts an int although updateTime is a long; the value is widened when it is assigned.
     */
    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public void setVisiterNum(int visiterNum) {
        this.visiterNum = visiterNum;
    }
}
