/*
 * One page wrapper with getters only; items stays null unless filled in when the object is built.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

/**
 * One page of community events.
 */
public class EventsListBean {

    private List<ActivityInfoBean> items;
    private int page;
    private int pageSize;

    public List<ActivityInfoBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

}
