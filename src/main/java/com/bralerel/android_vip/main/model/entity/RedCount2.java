/*
 * Carries only the reply and tip counters, the same two names RedCount also keeps. Both are set by
 * the constructor and can be changed later through the setters.
 */
package com.bralerel.android_vip.main.model.entity;

public class RedCount2 {

    private int replyNum;
    private int tipNum;


    public RedCount2(int replyNum, int tipNum) {
        this.replyNum = replyNum;
        this.tipNum = tipNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getTipNum() {
        return tipNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setTipNum(int tipNum) {
        this.tipNum = tipNum;
    }
}
