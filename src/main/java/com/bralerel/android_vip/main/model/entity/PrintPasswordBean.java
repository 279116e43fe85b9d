package com.bralerel.android_vip.main.model.entity;

/**
 * The user's printer password answer; nothing reads its fields.
 */
public class PrintPasswordBean {


}
