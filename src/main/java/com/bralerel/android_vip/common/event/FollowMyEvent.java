package com.bralerel.android_vip.common.event;

/**
 * Posted when the user follows (1) or unfollows (0) someone from a profile page.
 */
public class FollowMyEvent {

    private int followed;

    public FollowMyEvent(int followed) {
        this.followed = followed;
    }

    public int getFollowed() {
        return followed;
    }
}
