/*
 * Holds a quota and points summary for display: total, used and remaining amounts for both quota
 * and points, a useful-time text, an int expired value, and an int quota type with its description
 * text. It has no logic beyond plain getters and setters.
 */
package com.bralerel.android_vip.user.model.entity;

public class FreeLimitBean {

    /**
     * expired : 0
     * quotaType : 1
     * remainPoints : 与奇啪(好必为无败往打叛)「特败的 4.0
     * remainQuota : 不二同汽末令时老便动同包可总变号人 0.4
     * totalPoints : 比重部农数市政通意决天出斯事意影分油何情很许 1.8
     * totalQuota : 管照值一快叫她总够省将史给门头 3.9
     * usedPoints : 更具总格女要子号工提画减知前干角划便 1.4
     * usedQuota : 先至说转际已各好皇亲北写多候身客 2.8
     * usefulTime : 金问六断它第要别发属二声体六数任他太间 1.5
     * quotaTypeDesc : 时速划
     */

    private int expired;
    /**
     * quotaType is an int code while quotaTypeDesc carries its display text; the two are set
     * independently, and nothing here keeps them consistent.
     */
    private int quotaType;
    /**
     * Every string field starts as empty text, so the getters return "" rather than null until a
     * setter runs.
     */
    private String quotaTypeDesc = "" ;
    /**
     * The amounts are kept as text even where they read as numbers, so they must be parsed before
     * comparing or adding; nothing here checks that used plus remaining equals total.
     */
    private String remainQuota = "" ;
    private String totalQuota = "" ;
    private String usedQuota = "" ;
    private String usefulTime = "" ;
    private String usedPoints = "" ;
    private String totalPoints = "" ;
    private String remainPoints = "" ;

    public int getExpired() {
        return expired;
    }

    public int getQuotaType() {
        return quotaType;
    }

    public String getQuotaTypeDesc() {
        return quotaTypeDesc;
    }

    public String getRemainPoints() {
        return remainPoints;
    }

    public String getRemainQuota() {
        return remainQuota;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public String getTotalQuota() {
        return totalQuota;
    }

    public String getUsedPoints() {
        return usedPoints;
    }

    public String getUsedQuota() {
        return usedQuota;
    }

    public String getUsefulTime() {
        return usefulTime;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public void setQuotaType(int quotaType) {
        this.quotaType = quotaType;
    }

    public void setQuotaTypeDesc(String quotaTypeDesc) {
        this.quotaTypeDesc = quotaTypeDesc;
    }

    public void setRemainPoints(String remainPoints) {
        this.remainPoints = remainPoints;
    }

    public void setRemainQuota(String remainQuota) {
        this.remainQuota = remainQuota;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setTotalQuota(String totalQuota) {
        this.totalQuota = totalQuota;
    }

    public void setUsedPoints(String usedPoints) {
        this.usedPoints = usedPoints;
    }

    public void setUsedQuota(String usedQuota) {
        this.usedQuota = usedQuota;
    }

    public void setUsefulTime(String usefulTime) {
        this.usefulTime = usefulTime;
    }
}
