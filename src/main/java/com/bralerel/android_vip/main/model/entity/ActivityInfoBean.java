/*
 * Holds one community activity's display data plus its list of joined members, and makes it a
 * Parcelable so it can be placed in a Parcel and rebuilt. writeToParcel writes every field in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in exactly
 * that order. JoinPersonsBean is Serializable rather than Parcelable, so the member list travels
 * as serialized entries inside the parcel. Most string fields start as empty strings, but imgUrl
 * and cmtName start null, and any string set to null comes back as null after a round trip.
 */
package com.bralerel.android_vip.main.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *社区活动实体
 */
public class ActivityInfoBean implements Parcelable {
    /**
     * Both boolean flags are written as one byte, 1 or 0, and read back as true for any nonzero
     * byte.
     */
    private boolean isFirst;//是否为第一位
    private boolean isLast;//是否为最后一位
    private String activityDate = "";//活动举办日期
    private String beginTime = "";//活动举办时间
    private int activityId;//活动id
    private int activityStatus;//活动状态
    private String title = "";//活动主题
    private String address = "";//活动地址
    private String cost = "";//活动费用
    private String imgUrl;//活动图片
    private int joined;//当前人是否已经参加活动
    private int joinedNum;//活动已经参与人数
    private int stick;//活动是否被置顶
    private String site = "";//活动地点
    private int maxPerson;//活动最大参与人数
    private String richText = "";//图文详情
    private String sponsor = "";//赞助商
    /**
     * Starts as an empty list, so getJoinPersons on a freshly built bean returns an empty list
     * rather than null until setJoinPersons replaces it.
     */
    private List<JoinPersonsBean> joinPersons = new ArrayList<>();
    private int replyCount;//社区活动评论数量
    private String cmtName;//社区名称

    /**
     * Serializable, so Parcel.writeList can store each entry through its Serializable path without
     * the entry implementing Parcelable.
     */
    public static class JoinPersonsBean implements Serializable {
        private String name = "";//参与人姓名
        private String imgUrl;//头像url
        private int mbrId;//mbrId

        /**
         * Leaves name as an empty string, imgUrl null and mbrId 0.
         */
        public JoinPersonsBean(){}

        /**
         * Takes imgUrl first and name second, which differs from the field order, so callers must
         * pass the arguments in this order.
         */
        public JoinPersonsBean(String imgUrl, String name, int mbrId) {
            this.imgUrl = imgUrl;
            this.name = name;
            this.mbrId = mbrId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getMbrId() {
            return mbrId;
        }

        public String getName() {
            return name;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setMbrId(int mbrId) {
            this.mbrId = mbrId;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public ActivityInfoBean(){}

    /**
     * Reads fields in the same order that writeToParcel writes them. A field added to or moved in
     * one method must change in the other at the same position, or every later read picks up the
     * wrong value.
     */
    protected ActivityInfoBean(Parcel in) {
        isFirst = in.readByte() != 0;
        isLast = in.readByte() != 0;
        activityDate = in.readString();
        beginTime = in.readString();
        activityId = in.readInt();
        activityStatus = in.readInt();
        title = in.readString();
        address = in.readString();
        cost = in.readString();
        imgUrl = in.readString();
        joined = in.readInt();
        joinedNum = in.readInt();
        stick = in.readInt();
        site = in.readString();
        maxPerson = in.readInt();
        richText = in.readString();
        sponsor = in.readString();
        replyCount = in.readInt();
        cmtName = in.readString();
        // readList appends into the list it is given and uses JoinPersonsBean's class loader to
        // resolve the serialized entries.
        joinPersons = new ArrayList<>();
        in.readList(joinPersons, JoinPersonsBean.class.getClassLoader());
    }

    /**
     * Factory that the Android Parcelable mechanism uses to rebuild instances from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<ActivityInfoBean> CREATOR = new Creator<ActivityInfoBean>() {
        @Override
        public ActivityInfoBean createFromParcel(Parcel in) {
            return new ActivityInfoBean(in);
        }

        @Override
        public ActivityInfoBean[] newArray(int size) {
            return new ActivityInfoBean[size];
        }
    };

    public String getActivityDate() {
        return activityDate;
    }

    public int getActivityId() {
        return activityId;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public String getAddress() {
        return address;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getCmtName() {
        return cmtName;
    }

    public String getCost() {
        return cost;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns the bean's own list, so a caller that edits it changes this bean.
     */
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

    public String getSite() {
        return site;
    }

    public String getSponsor() {
        return sponsor;
    }

    public int getStick() {
        return stick;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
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

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCmtName(String cmtName) {
        this.cmtName = cmtName;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setFirst(boolean first) {
        isFirst = first;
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

    public void setLast(boolean last) {
        isLast = last;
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

    public void setSite(String site) {
        this.site = site;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setStick(int stick) {
        this.stick = stick;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isFirst ? 1 : 0));
        dest.writeByte((byte) (isLast ? 1 : 0));
        dest.writeString(activityDate);
        dest.writeString(beginTime);
        dest.writeInt(activityId);
        dest.writeInt(activityStatus);
        dest.writeString(title);
        dest.writeString(address);
        dest.writeString(cost);
        dest.writeString(imgUrl);
        dest.writeInt(joined);
        dest.writeInt(joinedNum);
        dest.writeInt(stick);
        dest.writeString(site);
        dest.writeInt(maxPerson);
        dest.writeString(richText);
        dest.writeString(sponsor);
        dest.writeInt(replyCount);
        dest.writeString(cmtName);
        // Written last so that it matches the final readList in the Parcel constructor.
        dest.writeList(joinPersons);
    }
}
