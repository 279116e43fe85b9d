package com.bralerel.android_vip.member.model.entity;

/**
 * Answer of creating a talkpoint: the id of the new talkpoint.
 */
public class CreateTalkPointBean {

    private int talkpointId;

    public int getTalkpointId() {
        return talkpointId;
    }
}
