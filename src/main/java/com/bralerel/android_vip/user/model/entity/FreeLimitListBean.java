package com.bralerel.android_vip.user.model.entity;

import java.util.List;

/**
 * One page of a team's free meeting-room quota records; freeLimitData is the same items list.
 */
public class FreeLimitListBean {

    private List<FreeLimitBean> items;
    private int page;
    private int pageSize;

    public List<FreeLimitBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<FreeLimitBean> getFreeLimitData() {
        return items;
    }

}
