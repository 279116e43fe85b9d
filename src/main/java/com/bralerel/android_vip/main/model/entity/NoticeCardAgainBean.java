package com.bralerel.android_vip.main.model.entity;

/**
 * Answer of the notice card request; nothing reads its fields.
 */
public class NoticeCardAgainBean {


}
