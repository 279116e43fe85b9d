/*
 * Pairs an int matterId with a matterStr string through plain getters and setters. matterStr is
 * declared last, but it stays null until set.
 */
package com.bralerel.android_vip.main.model.entity;

public class VisitMatterBean{
    private int matterId;

    public int getMatterId() {
        return matterId;
    }

    public String getMatterStr() {
        return matterStr;
    }

    public void setMatterId(int matterId) {
        this.matterId = matterId;
    }

    public void setMatterStr(String matterStr) {
        this.matterStr = matterStr;
    }

    private String matterStr;
}
