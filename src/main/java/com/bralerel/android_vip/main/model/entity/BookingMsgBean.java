package com.bralerel.android_vip.main.model.entity;

/**
 * Answer of the booking space message request: the text to show.
 */
public class BookingMsgBean {

    private String content;

    public String getContent() {
        return content;
    }

}
