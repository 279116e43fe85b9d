/*
 * Wraps a single int flag that is set at construction and can be replaced later; the class itself
 * gives no flag value any meaning.
 */
package com.bralerel.android_vip.main.model.entity;

public class RefreshConvationList {
    private int mflag;

    public RefreshConvationList(int mflag) {
        this.mflag = mflag;
    }

    public int getMflag() {
        return mflag;
    }

    public void setMflag(int mflag) {
        this.mflag = mflag;
    }
}
