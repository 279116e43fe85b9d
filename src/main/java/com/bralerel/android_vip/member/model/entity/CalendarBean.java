package com.bralerel.android_vip.member.model.entity;

/**
 * A day of the calendar; date is a date string the screen parses.
 */
public class CalendarBean {

    private String date;

    public String getDate() {
        return date;
    }
}
