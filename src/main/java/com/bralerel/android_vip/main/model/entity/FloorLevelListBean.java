package com.bralerel.android_vip.main.model.entity;

/**
 * Floors of a community as the booking service returns them; nothing reads its fields.
 */
public class FloorLevelListBean {


}
