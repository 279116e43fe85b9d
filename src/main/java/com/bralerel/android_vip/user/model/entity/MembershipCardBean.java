/*
 * Plain holder for a bound card: an integer card id plus a bind time and an outer code kept as
 * strings. Both strings start empty rather than null, so their getters return "" until set.
 */
package com.bralerel.android_vip.user.model.entity;

public class MembershipCardBean {
    private String bindTime="";
    private int cardId;
    private String outerCode="";

    public String getBindTime() {
        return bindTime;
    }

    public int getCardId() {
        return cardId;
    }

    public String getOuterCode() {
        return outerCode;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setOuterCode(String outerCode) {
        this.outerCode = outerCode;
    }
}
