package com.bralerel.android_vip.member.model.entity;

/**
 * A member in the neighbour, new-resident and star lists. sex is "男" or "女"; neighborType
 * is "OFFICIAL" or "CMT"; sayHi tells whether the current user has said hi already.
 */
public class KrPersonBean {

    private int uid;
    private String nickname;
    private String logo;
    private String sex;
    private String slogan;
    private int currLevel;
    private String neighborType;
    private String cmtName;
    private int sayHiCount;
    private boolean sayHi;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getSex() {
        return sex;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getCurrLevel() {
        return currLevel;
    }

    public String getNeighborType() {
        return neighborType;
    }

    public String getCmtName() {
        return cmtName;
    }

    public int getSayHiCount() {
        return sayHiCount;
    }

    public void setSayHiCount(int sayHiCount) {
        this.sayHiCount = sayHiCount;
    }

    public boolean isSayHi() {
        return sayHi;
    }

    public void setSayHi(boolean sayHi) {
        this.sayHi = sayHi;
    }
}
