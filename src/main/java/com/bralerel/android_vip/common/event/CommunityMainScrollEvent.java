/*
 * Wraps one flag saying whether scrolling is allowed; the true default is always replaced by the
 * constructor argument.
 */
package com.bralerel.android_vip.common.event;

public class CommunityMainScrollEvent {
    private boolean scrollState = true;//是否可以滚动

    public CommunityMainScrollEvent(boolean scroll) {
        this.scrollState = scroll;
    }

    public boolean isScrollState() {
        return scrollState;
    }

    public void setScrollState(boolean scrollState) {
        this.scrollState = scrollState;
    }
}
