package com.bralerel.android_vip.member.model.entity;

import java.util.List;

/**
 * One page of dynamics (tweets). totalCount is the count of all of them, which the screens
 * raise or lower by one when a dynamic is added or deleted.
 */
public class TopicListBean {

    private List<TopicDetailBean> items;
    private int page;
    private int pageSize;
    private int totalCount;

    public List<TopicDetailBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
