/*
 * Pairs an arbitrary object with a message string. There are no setters, and the no-argument
 * constructor leaves both values null.
 */
package com.bralerel.android_vip.common.event;

public class MyEvent {
    private Object mObj;
    private String mMsg;

    public MyEvent() {

    }

    public MyEvent(Object object, String msg) {
        this.mObj = object;
        this.mMsg = msg;
    }

    public Object getObj() {
        return mObj;
    }

    public String getMsg() {
        return mMsg;
    }
}
