/*
 * Holds the outcome of a goods payment as three plain values: an order number, a success flag that
 * defaults to false, and a sign string. The setters store these values and the getters return them
 * unchanged.
 */
package com.bralerel.android_vip.user.model.entity;

public class GoodsPayResult {

    private String orderNo;
    private boolean success;
    private String sign;

    public String getOrderNo() {
        return orderNo;
    }

    public String getSign() {
        return sign;
    }
    public boolean isSuccess() {
        return success;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
