/*
 * Wraps one string list that starts empty, so getUnavailTime returns a non-null list until
 * setUnavailTime stores another list or null.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.ArrayList;

public class UnavailTimeBean {
    private ArrayList<String> unavailTime = new ArrayList<>();

    public ArrayList<String> getUnavailTime() {
        return unavailTime;
    }

    public void setUnavailTime(ArrayList<String> unavailTime) {
        this.unavailTime = unavailTime;
    }
}
