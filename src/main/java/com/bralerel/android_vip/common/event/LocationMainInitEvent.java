package com.bralerel.android_vip.common.event;

//切换定位事件
public class LocationMainInitEvent {
}
