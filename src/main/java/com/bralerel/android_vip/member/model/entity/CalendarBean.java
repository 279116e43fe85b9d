package com.bralerel.android_vip.member.model.entity;

/**
 * A day of the calendar; date is a date string the screen parses, signed whether the member
 * signed in that day.
 */
public class CalendarBean {

    private String date;
    private boolean signed;

    public String getDate() {
        return date;
    }

    public boolean isSigned() {
        return signed;
    }
}
