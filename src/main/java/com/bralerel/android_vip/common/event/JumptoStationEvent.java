package com.bralerel.android_vip.common.event;

/**
 * 跳转工位
 */
public class JumptoStationEvent {
}
