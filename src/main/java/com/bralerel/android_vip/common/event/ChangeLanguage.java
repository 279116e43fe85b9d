package com.bralerel.android_vip.common.event;

/**
 * 更新语言事件
 */
public class ChangeLanguage {
}
