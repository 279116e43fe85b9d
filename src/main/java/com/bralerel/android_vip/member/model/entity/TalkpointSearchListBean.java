package com.bralerel.android_vip.member.model.entity;

import java.util.List;

/**
 * One page of talkpoints (search results or the ones the user follows).
 */
public class TalkpointSearchListBean {

    private List<TalkpointBean> items;
    private int page;
    private int pageSize;

    public List<TalkpointBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }
}
