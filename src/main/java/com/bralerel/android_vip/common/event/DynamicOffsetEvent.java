/*
 * Carries one vertical offset, set at construction and changeable through the setter; there is no
 * range check, so any int value is accepted.
 */
package com.bralerel.android_vip.common.event;

/**
 * 关注列表监听滑动事件 通知关注页面
 */
public class DynamicOffsetEvent {
    private int verticalOffset;

    public int getVerticalOffset() {
        return verticalOffset;
    }

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    public DynamicOffsetEvent(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }
}
