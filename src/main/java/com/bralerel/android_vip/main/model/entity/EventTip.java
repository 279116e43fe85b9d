/*
 * Pairs two ints, a tip value and a selection, set by the constructor and changeable through
 * setters whose names keep the m prefix of the fields.
 */
package com.bralerel.android_vip.main.model.entity;

public class EventTip {
    private int mTip;
    private int mSelection;

    public EventTip(int mTip, int mSelection) {
        this.mTip = mTip;
        this.mSelection = mSelection;
    }

    public int getmSelection() {
        return mSelection;
    }

    public int getmTip() {
        return mTip;
    }

    public void setmSelection(int mSelection) {
        this.mSelection = mSelection;
    }

    public void setmTip(int mTip) {
        this.mTip = mTip;
    }
}
