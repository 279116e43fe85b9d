/*
 * One page of KrPersonBean rows with page, pageSize and totalCount; only the row list can be
 * replaced, through setItems.
 */
package com.bralerel.android_vip.member.model.entity;

import java.util.List;

/**
 * One page of members.
 */
public class KrPersonListBean {

    private List<KrPersonBean> items;
    private int page;
    private int pageSize;
    private int totalCount;

    public List<KrPersonBean> getItems() {
        return items;
    }

    /**
     * Replaces the whole row list; the paging fields stay as they were.
     */
    public void setItems(List<KrPersonBean> items) {
        this.items = items;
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
}
