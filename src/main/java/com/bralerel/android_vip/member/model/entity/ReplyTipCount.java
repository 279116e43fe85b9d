/*
 * Wraps a single count, set at construction and changeable later through its setter, with no range
 * check.
 */
package com.bralerel.android_vip.member.model.entity;

public class ReplyTipCount {
    private int mTipReplayCount;

    public ReplyTipCount(int count){
        mTipReplayCount = count;
    }

    public int getmTipReplayCount() {
        return mTipReplayCount;
    }

    public void setmTipReplayCount(int mTipReplayCount) {
        this.mTipReplayCount = mTipReplayCount;
    }
}
