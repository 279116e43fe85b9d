/*
 * Mutable holder pairing a BadgeAnchor with an integer offset, set in the constructor and read or
 * replaced through plain accessors with no validation of either value.
 */
package com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.titles.badge;

/**
 * 角标定位规则，角标View的定位由此决定
 */
public class BadgeRule {
    private BadgeAnchor mAnchor;
    private int mOffset;//偏移值

    public BadgeRule(BadgeAnchor anchor, int offset) {
        mAnchor = anchor;
        mOffset = offset;
    }

    public BadgeAnchor getAnchor() {
        return mAnchor;
    }

    public int getOffset() {
        return mOffset;
    }

    public void setAnchor(BadgeAnchor anchor) {
        mAnchor = anchor;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }
}
