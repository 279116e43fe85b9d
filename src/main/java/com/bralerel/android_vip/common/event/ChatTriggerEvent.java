package com.bralerel.android_vip.common.event;

/**
 * 消息中心触发刷新聊天列表通知
 */
public class ChatTriggerEvent {
}
