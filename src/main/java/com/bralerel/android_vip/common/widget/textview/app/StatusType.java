/*
 * Two states, expanded and collapsed, for text content that can fold.
 */
package com.bralerel.android_vip.common.widget.textview.app;

public enum StatusType {
    STATUS_EXPAND,       //内容展开
    STATUS_CONTRACT;     //内容收缩
}
