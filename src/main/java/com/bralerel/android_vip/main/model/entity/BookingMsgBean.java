package com.bralerel.android_vip.main.model.entity;

/**
 * Answer of the booking space message request; the screens only wait for it to arrive.
 */
public class BookingMsgBean {


}
