/*
 * One page wrapper with getters only; items stays null unless filled in when the object is built.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

/**
 * One page of the user's feedback entries.
 */
public class FeedbackListBean {

    private List<FeedbackDetailBean> items;
    private int page;
    private int pageSize;

    public List<FeedbackDetailBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

}
