/*
 * Pairs an integer code with a message string; the zero and empty-string defaults never survive,
 * because the only constructor overwrites both fields.
 */
package com.bralerel.android_vip.common.event;

public class ApplicationEvent {
    private int code = 0;
    private String mMsg = "";

    public ApplicationEvent(int mCode, String mMsg) {
        this.code = mCode;
        this.mMsg = mMsg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }
}
