/*
 * Holds two badge counts, a main count and a tip count, both set by the constructor and each
 * changeable later through its own setter.
 */
package com.bralerel.android_vip.common.event;

public class AllRedDot {
    private int mRedCount;
    private int mTipRedCount;

    public AllRedDot(int count, int tipCount) {
        this.mRedCount = count;
        this.mTipRedCount = tipCount;
    }

    public int getmRedCount() {
        return mRedCount;
    }

    public int getmTipRedCount() {
        return mTipRedCount;
    }

    public void setmRedCount(int mRedCount) {
        this.mRedCount = mRedCount;
    }

    public void setmTipRedCount(int mTipRedCount) {
        this.mTipRedCount = mTipRedCount;
    }
}
