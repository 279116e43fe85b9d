package com.bralerel.android_vip.user.model.entity;

/**
 * Answer of the avatar upload; nothing reads its fields.
 */
public class ColleaguesIcon {


}
