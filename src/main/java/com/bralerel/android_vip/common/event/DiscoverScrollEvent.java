/*
 * Wraps one flag saying whether the outer view may scroll; the constructor always overwrites the
 * true default.
 */
package com.bralerel.android_vip.common.event;

/**
 * 发现界面外层控制滚动
 *
 */
public class DiscoverScrollEvent {
    private boolean scrollState = true;//是否可以滚动

    public DiscoverScrollEvent(boolean scroll) {
        this.scrollState = scroll;
    }

    public boolean isScrollState() {
        return scrollState;
    }

    public void setScrollState(boolean scrollState) {
        this.scrollState = scrollState;
    }
}
