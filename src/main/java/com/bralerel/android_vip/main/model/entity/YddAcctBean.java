/*
 * Holds four strings, ctime, userId, utime and yddAcct, each with a plain getter and setter. All
 * four stay null until set.
 */
package com.bralerel.android_vip.main.model.entity;

public class YddAcctBean {

    /**
     * ctime and utime are stored as strings and never parsed here, so their format is whatever the
     * setter receives.
     */
    private String ctime;
    private String userId;
    private String utime;
    private String yddAcct;

    public String getCtime() {
        return ctime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUtime() {
        return utime;
    }

    public String getYddAcct() {
        return yddAcct;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public void setYddAcct(String yddAcct) {
        this.yddAcct = yddAcct;
    }
}
