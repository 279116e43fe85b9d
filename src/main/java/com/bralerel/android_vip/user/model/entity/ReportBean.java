/*
 * Holds a user's report figures (a nickname, time and date strings, and a set of counts) and lets
 * Android pass them between components as a Parcel. writeToParcel flattens the fields into a fixed
 * sequence of strings and ints. CREATOR rebuilds an object by handing the Parcel to the protected
 * constructor, which reads the same sequence back. Because a Parcel carries no field names, the
 * write and read sequences must keep the same order and types.
 */
package com.bralerel.android_vip.user.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportBean implements Parcelable {

    private String nick = "";
    private String ctime = "";

    private String openDoorTime = "";
    private String openDoorDate = "";
    private int signTimes;
    private int sumUserScore;
    private int scheduleTimes;
    private String longestUsedMeeting = "";

    private int tweetCount;
    private int tipCount;
    private int replyCount;
    private int repliedCount;
    private int beLikedCount;
    private int fansCount;


    /**
     * Android looks up this public static field by name to unparcel the class. newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<ReportBean> CREATOR = new Creator<ReportBean>() {
        @Override
        public ReportBean createFromParcel(Parcel in) {
            return new ReportBean(in);
        }

        @Override
        public ReportBean[] newArray(int size) {
            return new ReportBean[size];
        }
    };

    /**
     * Returning 0 signals that the flattened form holds no file descriptors or other special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Field initializers run before this body, so every value, including the "" defaults, is
     * replaced by what the Parcel holds. A null string written on the sending side comes back as
     * null here.
     */
    protected ReportBean(Parcel in) {
        nick = in.readString();
        ctime = in.readString();
        openDoorTime = in.readString();
        openDoorDate = in.readString();
        // Reading an int where a string was written, or swapping two of these calls, shifts every
        // later read, so fields receive each other's values.
        signTimes = in.readInt();
        sumUserScore = in.readInt();
        scheduleTimes = in.readInt();
        longestUsedMeeting = in.readString();
        tweetCount = in.readInt();
        tipCount = in.readInt();
        replyCount = in.readInt();
        repliedCount = in.readInt();
        beLikedCount = in.readInt();
        fansCount = in.readInt();
    }

    /**
     * Leaves the strings at "" and the counts at 0, for callers that fill the object through
     * setters.
     */
    public ReportBean() {

    }


    public int getBeLikedCount() {
        return beLikedCount;
    }

    public String getCtime() {
        return ctime;
    }

    public int getFansCount() {
        return fansCount;
    }

    public String getLongestUsedMeeting() {
        return longestUsedMeeting;
    }

    public String getNick() {
        return nick;
    }

    public String getOpenDoorDate() {
        return openDoorDate;
    }

    public String getOpenDoorTime() {
        return openDoorTime;
    }

    public int getRepliedCount() {
        return repliedCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getScheduleTimes() {
        return scheduleTimes;
    }

    public int getSignTimes() {
        return signTimes;
    }

    public int getSumUserScore() {
        return sumUserScore;
    }

    public int getTipCount() {
        return tipCount;
    }

    public int getTweetCount() {
        return tweetCount;
    }

    public void setBeLikedCount(int beLikedCount) {
        this.beLikedCount = beLikedCount;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setLongestUsedMeeting(String longestUsedMeeting) {
        this.longestUsedMeeting = longestUsedMeeting;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOpenDoorDate(String openDoorDate) {
        this.openDoorDate = openDoorDate;
    }

    public void setOpenDoorTime(String openDoorTime) {
        this.openDoorTime = openDoorTime;
    }

    public void setRepliedCount(int repliedCount) {
        this.repliedCount = repliedCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setScheduleTimes(int scheduleTimes) {
        this.scheduleTimes = scheduleTimes;
    }

    public void setSignTimes(int signTimes) {
        this.signTimes = signTimes;
    }

    public void setSumUserScore(int sumUserScore) {
        this.sumUserScore = sumUserScore;
    }

    public void setTipCount(int tipCount) {
        this.tipCount = tipCount;
    }

    public void setTweetCount(int tweetCount) {
        this.tweetCount = tweetCount;
    }


    /**
     * flags is not consulted. The write order here mirrors the constructor field by field,
     * fourteen values in all, and any added field must go into both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nick);
        dest.writeString(ctime);
        dest.writeString(openDoorTime);
        dest.writeString(openDoorDate);
        dest.writeInt(signTimes);
        dest.writeInt(sumUserScore);
        dest.writeInt(scheduleTimes);
        dest.writeString(longestUsedMeeting);
        dest.writeInt(tweetCount);
        dest.writeInt(tipCount);
        dest.writeInt(replyCount);
        dest.writeInt(repliedCount);
        dest.writeInt(beLikedCount);
        dest.writeInt(fansCount);
    }
}
