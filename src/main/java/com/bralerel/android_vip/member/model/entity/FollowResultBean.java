package com.bralerel.android_vip.member.model.entity;

/**
 * Answer of a follow or unfollow call: followed is the new state, 1 following and 0 not.
 */
public class FollowResultBean {

    private int followed;

    public int getFollowed() {
        return followed;
    }
}
