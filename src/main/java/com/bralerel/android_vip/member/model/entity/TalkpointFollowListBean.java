/*
 * Response holder with no setters: the follower items plus the page number and page size, filled
 * only when it is built from the answer.
 */
package com.bralerel.android_vip.member.model.entity;

import java.util.List;

/**
 * One page of a talkpoint's followers.
 */
public class TalkpointFollowListBean {

    private List<FollowUserBean> items;
    private int page;
    private int pageSize;

    public List<FollowUserBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }
}
