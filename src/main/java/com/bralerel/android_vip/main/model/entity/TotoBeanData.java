package com.bralerel.android_vip.main.model.entity;

import java.util.List;

/**
 * One page of the user's to-do items.
 */
public class TotoBeanData {

    private List<TodoInfoBean> items;
    private int totalCount;

    public List<TodoInfoBean> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }

}
