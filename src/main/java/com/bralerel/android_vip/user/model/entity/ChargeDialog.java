/*
 * Holds two text values, contact and tips, with plain accessors; both stay null until their
 * setters run.
 */
package com.bralerel.android_vip.user.model.entity;

public class ChargeDialog {

    private String contact;
    private String tips;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
