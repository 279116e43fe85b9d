/*
 * Holds one quota entry for display: quota, state and title as text plus an int strType, with
 * plain getters and setters.
 */
package com.bralerel.android_vip.user.model.entity;

public class FreeQuotaBean {

    /**
     * quota : 24H
     * state : 剩余
     * strType : 234.0
     * title : 梦般现众里或体式越关作报
     */

    private String quota = "";
    /**
     * The text fields start as empty strings, so their getters return "" rather than null; strType
     * starts at 0.
     */
    private String state = "";
    private int strType ;
    private String title = "";

    public String getQuota() {
        return quota;
    }

    public String getState() {
        return state;
    }

    public int getStrType() {
        return strType;
    }

    public String getTitle() {
        return title;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStrType(int strType) {
        this.strType = strType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
