/*
 * One colleague entry for list screens, holding identity and contact fields, several selection
 * flags, a first letter and an int type. Three constructors build different entries: a full
 * colleague record, an entry made from only a first letter and a type, and an entry made from a
 * type and a selected flag. The class is Parcelable and writes twelve fields in a fixed order,
 * which the Parcel constructor reads back in the same order.
 */
package com.bralerel.android_vip.user.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 我的同事实体类
 */

public class MineColleague implements Parcelable {
    /**
     * Defaults to "#". getFirstLetter also returns "#" when this is null or empty, so callers
     * never get an empty letter.
     */
    private String firstLetter = "#";

    private int id;
    private int isLeader;
    private boolean checkStatus;
    /**
     * The string fields from avatar to slogan start as empty strings, but the full constructor and
     * the setters can still put null into them.
     */
    private String avatar = "";
    private String job = "";
    private String name = "";
    private String phone = "";
    private String slogan = "";
    private String nickname;
    private String nick; // 昵称
    private boolean isTeamSelected;

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getId() {
        return id;
    }

    public int getIsLeader() {
        return isLeader;
    }

    public String getJob() {
        return job;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    private boolean mIsSelected;// 用户是否选中

    public boolean getmIsSelected() {
        return mIsSelected;
    }

    public void setmIsSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }


    private boolean isPrepareDel;

    public boolean isPrepareDel() {
        return isPrepareDel;
    }

    public void setPrepareDel(boolean prepareDel) {
        isPrepareDel = prepareDel;
    }

    /**
     * Builds a full colleague record. type stays 0 and firstLetter keeps its "#" default, so
     * getFirstLetter returns "#" for these entries unless setFirstLetter is called.
     */
    public MineColleague(int id, String name, String phone, int isLeader, String avatar) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.isLeader = isLeader;
        this.avatar = avatar;
    }

    /**
     * @param firstLetter 首字母
     * @param type        类型
     */
    public MineColleague(String firstLetter, int type) {
        this.firstLetter = firstLetter;
        this.type = type;
    }

    /**
     * @param type 类型
     */
    public MineColleague(int type, boolean isSelecte) {
        this.firstLetter = firstLetter;
        this.type = type;
        this.mIsSelected = isSelecte;
    }

    /**
     * 类型
     */
    public int type;

    /**
     * Upper-cases the stored letter on every call using the default locale, so "a" comes back as
     * "A". A null or empty letter gives "#".
     */
    public String getFirstLetter() {
        return !TextUtils.isEmpty(firstLetter) ? firstLetter.toUpperCase() : "#";
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public boolean isTeamSelected() {
        return isTeamSelected;
    }

    public void setTeamSelected(boolean teamSelected) {
        isTeamSelected = teamSelected;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    /**
     * Reads the twelve values in exactly the order writeToParcel writes them. Booleans come back
     * true for any non-zero byte.
     */
    protected MineColleague(Parcel in) {
        firstLetter = in.readString();
        type = in.readInt();
        avatar = in.readString();
        checkStatus = in.readByte() != 0;
        id = in.readInt();
        isLeader = in.readInt();
        job = in.readString();
        name = in.readString();
        phone = in.readString();
        slogan = in.readString();
        mIsSelected = in.readByte() != 0;
        isPrepareDel = in.readByte() != 0;
    }

    public static final Creator<MineColleague> CREATOR = new Creator<MineColleague>() {
        @Override
        public MineColleague createFromParcel(Parcel in) {
            return new MineColleague(in);
        }

        @Override
        public MineColleague[] newArray(int size) {
            return new MineColleague[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order fixes the read order in the Parcel constructor. nickname, nick and
        // isTeamSelected are not written, so a copy rebuilt from the parcel has nickname and nick
        // null and isTeamSelected false.
        dest.writeString(firstLetter);
        dest.writeInt(type);
        dest.writeString(avatar);
        dest.writeByte((byte) (checkStatus ? 1 : 0));
        dest.writeInt(id);
        dest.writeInt(isLeader);
        dest.writeString(job);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(slogan);
        dest.writeByte((byte) (mIsSelected ? 1 : 0));
        dest.writeByte((byte) (isPrepareDel ? 1 : 0));
    }


}
