/*
 * Holds one bill's summary figures and its line items as a mutable bean. Every figure is stored as
 * supplied and the class computes nothing. So totalCost, realCost, freeQuota and points are not
 * checked against each other or against the line items.
 */
package com.bralerel.android_vip.user.model.entity;

import com.bralerel.android_vip.krbase.utils.ViewUtils;

import java.util.List;

public class BillDetailBeanList {

    /**
     * Null until set, and the getter has no empty-list fallback.
     */
    private List<BillDetailBean> billDetail;
    /**
     * The month is kept as an int while dueDate is text; the bean converts neither.
     */
    private int billMonth;
    private String billTitle;
    private String dueDate;
    /**
     * freeContent and pointsContent share the FreeQuotaBean type but are independent references,
     * both null until set.
     */
    private FreeQuotaBean freeContent;
    private double freeQuota;
    private double points;
    private FreeQuotaBean pointsContent;
    /**
     * Filled from ViewUtils when each instance is created, then kept until setPriceSign replaces
     * it.
     */
    private String priceSign = ViewUtils.getPriceSign();
    /**
     * Monetary values are doubles, so totals built from several line items may carry binary
     * rounding error.
     */
    private double realCost;
    private double totalCost;

    public List<BillDetailBean> getBillDetail() {
        return billDetail;
    }

    public void setBillDetail(List<BillDetailBean> billDetail) {
        this.billDetail = billDetail;
    }

    public int getBillMonth() {
        return billMonth;
    }

    public void setBillMonth(int billMonth) {
        this.billMonth = billMonth;
    }

    public String getBillTitle() {
        return billTitle;
    }

    public void setBillTitle(String billTitle) {
        this.billTitle = billTitle;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public FreeQuotaBean getFreeContent() {
        return freeContent;
    }

    public void setFreeContent(FreeQuotaBean freeContent) {
        this.freeContent = freeContent;
    }

    public double getFreeQuota() {
        return freeQuota;
    }

    public void setFreeQuota(double freeQuota) {
        this.freeQuota = freeQuota;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public FreeQuotaBean getPointsContent() {
        return pointsContent;
    }

    public void setPointsContent(FreeQuotaBean pointsContent) {
        this.pointsContent = pointsContent;
    }

    public String getPriceSign() {
        return priceSign;
    }

    public void setPriceSign(String priceSign) {
        this.priceSign = priceSign;
    }

    public double getRealCost() {
        return realCost;
    }

    public void setRealCost(double realCost) {
        this.realCost = realCost;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    /**
     * One line item: a cost and a description, both stored as given.
     */
    public static class BillDetailBean {

        private double detailCost;
        private String detailDesc;

        public double getDetailCost() {
            return detailCost;
        }

        public void setDetailCost(double detailCost) {
            this.detailCost = detailCost;
        }

        public String getDetailDesc() {
            return detailDesc;
        }

        public void setDetailDesc(String detailDesc) {
            this.detailDesc = detailDesc;
        }
    }
}
