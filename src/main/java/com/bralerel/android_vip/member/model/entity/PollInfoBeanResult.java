package com.bralerel.android_vip.member.model.entity;

/**
 * Answer of a vote: the poll as it stands after the vote.
 */
public class PollInfoBeanResult {

    private PollInfoBean pollInfo;

    public PollInfoBean getPollInfo() {
        return pollInfo;
    }
}
