package com.bralerel.android_vip.common.event;

/**
 * 权限变更事件
 */
public class PermissionChangeEvent {
}
