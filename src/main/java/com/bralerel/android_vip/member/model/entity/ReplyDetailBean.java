/*
 * Holds one reply as plain fields and lets it travel between Android components as a Parcelable.
 * writeToParcel flattens all fourteen fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The getters and setters only copy values in
 * and out, with no checks.
 */
package com.bralerel.android_vip.member.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplyDetailBean implements Parcelable{

    /**
     * String fields start as empty strings, so a bean built with the no-arg constructor returns
     * non-null text; a setter, or a parcel that carried null, can still store null.
     */
    private String atUserName = "";
    private int atUid;
    private long createTime;
    private String replyContent = "";
    private String replyDate = "";
    private int replyId;
    private int replyType;
    private String replyerAvatar = "";
    private int replyerId;
    private String replyerName = "";
    private int tip;
    private int tipCount;
    private int moreFlag = 0;
    private String neighborType = "";

    public ReplyDetailBean() {

    }

    /**
     * Reads each value with the matching typed call in exactly the order writeToParcel writes it;
     * swapping two lines, or adding a field on only one side, moves every later read onto the
     * wrong data.
     */
    protected ReplyDetailBean(Parcel in) {
        atUserName = in.readString();
        atUid = in.readInt();
        // createTime is the only long, so this must stay readLong to pair with writeLong; reading
        // it as an int would leave part of it unread and misalign every field after it.
        createTime = in.readLong();
        replyContent = in.readString();
        replyDate = in.readString();
        replyId = in.readInt();
        replyType = in.readInt();
        replyerAvatar = in.readString();
        replyerId = in.readInt();
        replyerName = in.readString();
        tip = in.readInt();
        tipCount = in.readInt();
        moreFlag = in.readInt();
        neighborType = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays from
     * a parcel; createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<ReplyDetailBean> CREATOR = new Creator<ReplyDetailBean>() {
        @Override
        public ReplyDetailBean createFromParcel(Parcel in) {
            return new ReplyDetailBean(in);
        }

        @Override
        public ReplyDetailBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new ReplyDetailBean[size];
        }
    };

    public int getAtUid() {
        return atUid;
    }

    public String getAtUserName() {
        return atUserName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getMoreFlag() {
        return moreFlag;
    }

    public String getNeighborType() {
        return neighborType;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public int getReplyId() {
        return replyId;
    }

    public int getReplyType() {
        return replyType;
    }

    public String getReplyerAvatar() {
        return replyerAvatar;
    }

    public int getReplyerId() {
        return replyerId;
    }

    public String getReplyerName() {
        return replyerName;
    }

    public int getTip() {
        return tip;
    }

    public int getTipCount() {
        return tipCount;
    }

    public void setAtUid(int atUid) {
        this.atUid = atUid;
    }

    public void setAtUserName(String atUserName) {
        this.atUserName = atUserName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setMoreFlag(int moreFlag) {
        this.moreFlag = moreFlag;
    }

    public void setNeighborType(String neighborType) {
        this.neighborType = neighborType;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setReplyerAvatar(String replyerAvatar) {
        this.replyerAvatar = replyerAvatar;
    }

    public void setReplyerId(int replyerId) {
        this.replyerId = replyerId;
    }

    public void setReplyerName(String replyerName) {
        this.replyerName = replyerName;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public void setTipCount(int tipCount) {
        this.tipCount = tipCount;
    }

    /**
     * Returning 0 reports that the flattened content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; keep both lists in step
     * when adding or removing a field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(atUserName);
        dest.writeInt(atUid);
        dest.writeLong(createTime);
        dest.writeString(replyContent);
        dest.writeString(replyDate);
        dest.writeInt(replyId);
        dest.writeInt(replyType);
        dest.writeString(replyerAvatar);
        dest.writeInt(replyerId);
        dest.writeString(replyerName);
        dest.writeInt(tip);
        dest.writeInt(tipCount);
        dest.writeInt(moreFlag);
        dest.writeString(neighborType);
    }
}
