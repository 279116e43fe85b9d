/*
 * Holds a single reserve rule string, which stays null until set, with a plain getter and setter.
 */
package com.bralerel.android_vip.user.model.entity;

public class OrderRuleBean {

    public String getReserveRule() {
        return reserveRule;
    }

    public void setReserveRule(String reserveRule) {
        this.reserveRule = reserveRule;
    }

    private String reserveRule;
}
