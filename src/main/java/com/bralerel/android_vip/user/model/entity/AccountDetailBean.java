/*
 * Holds one account's summary figures as a mutable bean, with a plain getter and setter for each
 * field and no logic of its own. Fields that are never set keep Java defaults: zero for numbers
 * and null for strings. Callers must therefore be ready for a null avatar, name, job, company name
 * or point text.
 */
package com.bralerel.android_vip.user.model.entity;

public class AccountDetailBean {

    private String avatar;
    /**
     * Integer code stored exactly as received; the bean gives it no meaning and checks no range.
     */
    private int checkStatus;
    private int companyId;
    private String companyName;
    private int companyValid;
    private int focusCount;
    private int followCount;
    private String job;
    private int leader;
    private String name;
    /**
     * Money is held as a double, so adding several amounts can show binary rounding error; format
     * it before display.
     */
    private double notPaidMoney;
    /**
     * Points are text in this bean, not a number, so parse them before doing arithmetic.
     */
    private String ownPoint;
    private int topicCount;

    public String getAvatar() {
        return avatar;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCompanyValid() {
        return companyValid;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public String getJob() {
        return job;
    }

    public int getLeader() {
        return leader;
    }

    public String getName() {
        return name;
    }

    public double getNotPaidMoney() {
        return notPaidMoney;
    }

    public String getOwnPoint() {
        return ownPoint;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyValid(int companyValid) {
        this.companyValid = companyValid;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLeader(int leader) {
        this.leader = leader;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotPaidMoney(double notPaidMoney) {
        this.notPaidMoney = notPaidMoney;
    }

    public void setOwnPoint(String ownPoint) {
        this.ownPoint = ownPoint;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

}
