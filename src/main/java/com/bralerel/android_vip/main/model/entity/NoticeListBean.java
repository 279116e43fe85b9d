/*
 * Exposes one page of notices plus its page number and size through getters only; no method here
 * sets them.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

/**
 * One page of community notices.
 */
public class NoticeListBean {

    private List<NoticeInfoBean> items;
    private int page;
    private int pageSize;

    public List<NoticeInfoBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

}
