/*
 * Holds one public message count, set by the constructor.
 */
package com.bralerel.android_vip.common.event;

public class MsgRedDotEvent {
    public int num;

    public MsgRedDotEvent(int messageNum) {
        this.num = messageNum;
    }
}
