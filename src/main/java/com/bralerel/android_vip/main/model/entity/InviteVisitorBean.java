/*
 * Pairs a visitor's name and phone number. The constructor always overwrites the empty-string
 * defaults, so a null passed in is stored as null.
 */
package com.bralerel.android_vip.main.model.entity;

public class InviteVisitorBean {

    private String visitorName = "";
    private String visitorPhone = "";

    public InviteVisitorBean(String name,String phone) {
        this.visitorName = name;
        this.visitorPhone = phone;
    }

    public String getViistorName() {
        return visitorName;
    }

    public String getVisitorPhone() {
        return visitorPhone;
    }

    public void setViistorName(String viistorName) {
        this.visitorName = viistorName;
    }

    public void setVisitorPhone(String visitorPhone) {
        this.visitorPhone = visitorPhone;
    }
}
