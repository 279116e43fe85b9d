package com.bralerel.android_vip.common.event;

/**
 * 切换定位事件，临时地址
 */
public class ChangeTempLocationEvent {
}
