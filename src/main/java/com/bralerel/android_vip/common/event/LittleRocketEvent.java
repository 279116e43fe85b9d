/*
 * Holds one public boolean flag that is set at construction and open to direct writes.
 */
package com.bralerel.android_vip.common.event;

/**
 * 小火箭事件，控制小火箭的隐藏显示
 */
public class LittleRocketEvent {
    public boolean flag;

    public LittleRocketEvent(boolean flag) {
        this.flag = flag;
    }
}
