package com.bralerel.android_vip.user.model.entity;

import java.util.List;

/**
 * One page of print records; printListData is the same items list.
 */
public class PrintListBean {

    private List<PrintBean> items;
    private int page;
    private int pageSize;

    public List<PrintBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<PrintBean> getPrintListData() {
        return items;
    }

}
