/*
 * Wraps one integer flag set at construction; its accessors drop the m prefix that the field uses.
 */
package com.bralerel.android_vip.common.event;

public class MeetingRoomNoPayFlag {
    private int mFlag;

    public MeetingRoomNoPayFlag(int flag) {
        this.mFlag = flag;
    }

    public int getFlag() {
        return mFlag;
    }

    public void setFlag(int mFlag) {
        this.mFlag = mFlag;
    }
}
