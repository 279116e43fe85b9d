/*
 * Holds one member's data: company, job, an int mbrId, mbrName and mbrPhotoUrl, each with a plain
 * getter and setter. Nothing is validated. The strings stay null and mbrId stays zero until they
 * are set.
 */
package com.bralerel.android_vip.main.model.entity;

public class MemberBean {
    private String company;
    private String job;
    private int mbrId;
    private String mbrName;
    private String mbrPhotoUrl;

    public String getCompany() {
        return company;
    }

    public String getJob() {
        return job;
    }

    public int getMbrId() {
        return mbrId;
    }

    public String getMbrName() {
        return mbrName;
    }

    public String getMbrPhotoUrl() {
        return mbrPhotoUrl;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setMbrId(int mbrId) {
        this.mbrId = mbrId;
    }

    public void setMbrName(String mbrName) {
        this.mbrName = mbrName;
    }

    public void setMbrPhotoUrl(String mbrPhotoUrl) {
        this.mbrPhotoUrl = mbrPhotoUrl;
    }
}
