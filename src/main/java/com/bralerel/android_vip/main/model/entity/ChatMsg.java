/*
 * Wraps one int count, unRedMsg, which is set at construction and can be changed through its
 * setter.
 */
package com.bralerel.android_vip.main.model.entity;

public class ChatMsg {
    private int unRedMsg;

    public ChatMsg(int unRedMsg) {
        this.unRedMsg = unRedMsg;
    }

    public int getUnRedMsg() {
        return unRedMsg;
    }

    public void setUnRedMsg(int unRedMsg) {
        this.unRedMsg = unRedMsg;
    }
}
