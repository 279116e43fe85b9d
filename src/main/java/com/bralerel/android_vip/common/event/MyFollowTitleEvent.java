package com.bralerel.android_vip.common.event;

/**
 * New counts for the follow tabs: followCount the people followed, fansCount the fans; an empty one is left
 * as it is.
 */
public class MyFollowTitleEvent {

    private String followCount;
    private String fansCount;

    public MyFollowTitleEvent(String followCount, String fansCount) {
        this.followCount = followCount;
        this.fansCount = fansCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getFansCount() {
        return fansCount;
    }
}
