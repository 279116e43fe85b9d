/*
 * Holds one colleague's record through plain getters and setters: an entry type and a phone number
 * as text, an int member id and an int position, and a user name.
 */
package com.bralerel.android_vip.user.model.entity;

public class ColleaguesState {

    /**
     * No field has an initializer, so the strings read null and the ints read 0 until their
     * setters run.
     */
    private String enterType;
    private int mermberId;
    private String phoneNum;
    private int position;
    private String UserName;

    public String getEnterType() {
        return enterType;
    }

    public int getMermberId() {
        return mermberId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public int getPosition() {
        return position;
    }

    public String getUserName() {
        return UserName;
    }

    public void setEnterType(String enterType) {
        this.enterType = enterType;
    }

    public void setMermberId(int mermberId) {
        this.mermberId = mermberId;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
