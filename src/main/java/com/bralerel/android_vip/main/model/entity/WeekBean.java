/*
 * Holds week and day text, both starting as empty strings, plus a selected flag that starts false
 * and changes only through setSelected.
 */
package com.bralerel.android_vip.main.model.entity;

public class WeekBean {
    private String week = "";
    private String day = "";
    private boolean selected;

    public String getDay() {
        return day;
    }

    public String getWeek() {
        return week;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
