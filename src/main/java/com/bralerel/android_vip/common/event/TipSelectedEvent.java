package com.bralerel.android_vip.common.event;

/**
 * Description:小费card点击事件
 */

public class TipSelectedEvent {
}
