/*
 * Holds a status string and its description. Both start as empty strings, so the getters return
 * non-null until a setter stores null.
 */
package com.bralerel.android_vip.main.model.entity;

public class VisitorStatusBean{
    private String visitorStatus = "";

    public String getVisitorStatus() {
        return visitorStatus;
    }

    public String getVisitorStatusDesc() {
        return visitorStatusDesc;
    }

    public void setVisitorStatus(String visitorStatus) {
        this.visitorStatus = visitorStatus;
    }

    public void setVisitorStatusDesc(String visitorStatusDesc) {
        this.visitorStatusDesc = visitorStatusDesc;
    }

    private String visitorStatusDesc = "";
}
