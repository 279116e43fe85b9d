/*
 * Carries duration, cost, quota and points values as plain fields with matching getters and
 * setters. Nothing derives one value from another, so each getter returns exactly what was last
 * set.
 */
package com.bralerel.android_vip.user.model.entity;

public class RnewData {

    private int duration;
    /**
     * freeQuota is a double while freeQuotaNew is a String; they are separate fields, and setting
     * one never updates the other.
     */
    private double freeQuota;
    /**
     * totalCost is an int, while realCost and the deduction fields are strings, so any arithmetic
     * between them needs a conversion by the caller.
     */
    private int totalCost;
    private String reserveMonth;
    /**
     * These four strings start as empty text, so their getters return "" rather than null until
     * set; reserveMonth and freeQuotaNew have no default and read null.
     */
    private String deductQuota = "";
    private String deductPoints = "";
    private String points = "";
    private String realCost = "";
    private String freeQuotaNew;

    public String getDeductPoints() {
        return deductPoints;
    }

    public String getDeductQuota() {
        return deductQuota;
    }

    public int getDuration() {
        return duration;
    }

    public double getFreeQuota() {
        return freeQuota;
    }

    public String getFreeQuotaNew() {
        return freeQuotaNew;
    }

    public String getPoints() {
        return points;
    }

    public String getRealCost() {
        return realCost;
    }

    public String getReserveMonth() {
        return reserveMonth;
    }

    public int getTotalCost() {
        return totalCost;
    }

    public void setDeductPoints(String deductPoints) {
        this.deductPoints = deductPoints;
    }

    public void setDeductQuota(String deductQuota) {
        this.deductQuota = deductQuota;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFreeQuota(double freeQuota) {
        this.freeQuota = freeQuota;
    }

    public void setFreeQuotaNew(String freeQuotaNew) {
        this.freeQuotaNew = freeQuotaNew;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setRealCost(String realCost) {
        this.realCost = realCost;
    }

    public void setReserveMonth(String reserveMonth) {
        this.reserveMonth = reserveMonth;
    }

    public void setTotalCost(int totalCost) {
        this.totalCost = totalCost;
    }
}
