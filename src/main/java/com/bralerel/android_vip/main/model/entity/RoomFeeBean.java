/*
 * Holds a room fee quote: cost, fee breakdown text, free quota, currency sign, quota and points
 * deductions, points, realCost, an overCommunity int and the points rule. Every field except
 * overCommunity is a String that defaults to "", and priceSign defaults to ViewUtils' sign. The
 * class only stores values; no cost is computed or checked here. Moving these values into a
 * RoomDetailBean, which has matching setters, is up to the caller.
 */
package com.bralerel.android_vip.main.model.entity;

import com.bralerel.android_vip.krbase.utils.ViewUtils;

public class RoomFeeBean {

    /**
     * *  "feeDetail": "5(股权被冻结)+200=>205",
     * *  "cost": "0.20",
     * *  "freeQuota": "1",
     * *  "priceSign": "￥",
     * *  "deductQuota": "1",
     * *  "deductPoints": 2,
     * *  "deductQuotaDown": "5",
     * *  "deductPointsDown": 200,
     * *  "points ": 200,
     * *  "realCost": "500",
     * *  "overCommunity": 0 //超出筛选社区
     * *  "pointsRule" 积分抵扣 1能抵扣多少积分
     *
     */

    private String cost = "";
    private String feeDetail = "";
    private String freeQuota = "";
    /**
     * The default sign is read from ViewUtils when the object is constructed and is replaced only
     * through setPriceSign.
     */
    private String priceSign = ViewUtils.getDefaultPriceSign();
    private String deductQuota = "";
    /**
     * deductQuotaDown, deductPointsDown, realCost and pointsRule share their names with
     * RoomDetailBean fields, and the two beans store them the same way as Strings.
     */
    private String deductQuotaDown = "";
    private String deductPoints = "";
    private String deductPointsDown = "";
    private String points = "";
    private String realCost = "";
    /**
     * Per the sample comment, this marks a quote that goes beyond the filtered community. It
     * starts at 0 and is only stored.
     */
    private int overCommunity;
    private String pointsRule = "";


    public String getCost() {
        return cost;
    }

    public String getFeeDetail() {
        return feeDetail;
    }

    public String getFreeQuota() {
        return freeQuota;
    }

    public String getPriceSign() {
        return priceSign;
    }

    public String getDeductQuota() {
        return deductQuota;
    }

    public String getDeductQuotaDown() {
        return deductQuotaDown;
    }

    public String getDeductPoints() {
        return deductPoints;
    }

    public String getDeductPointsDown() {
        return deductPointsDown;
    }

    public String getPoints() {
        return points;
    }

    public String getRealCost() {
        return realCost;
    }

    public int getOverCommunity() {
        return overCommunity;
    }

    public String getPointsRule() {
        return pointsRule;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setFeeDetail(String feeDetail) {
        this.feeDetail = feeDetail;
    }

    public void setFreeQuota(String freeQuota) {
        this.freeQuota = freeQuota;
    }

    public void setPriceSign(String priceSign) {
        this.priceSign = priceSign;
    }

    public void setDeductQuota(String deductQuota) {
        this.deductQuota = deductQuota;
    }

    /**
     * The parameter name differs from the field, but the value is assigned directly to
     * deductQuotaDown.
     */
    public void setDeductQuotaDown(String deductQuotaDownValue) {
        this.deductQuotaDown = deductQuotaDownValue;
    }

    public void setDeductPoints(String deductPoints) {
        this.deductPoints = deductPoints;
    }

    public void setDeductPointsDown(String deductPointsDown) {
        this.deductPointsDown = deductPointsDown;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setRealCost(String realCost) {
        this.realCost = realCost;
    }

    public void setOverCommunity(int overCommunity) {
        this.overCommunity = overCommunity;
    }

    public void setPointsRule(String pointsRule) {
        this.pointsRule = pointsRule;
    }
}
