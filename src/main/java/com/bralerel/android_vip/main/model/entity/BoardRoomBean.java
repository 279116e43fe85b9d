package com.bralerel.android_vip.main.model.entity;

import java.util.List;

/**
 * One page of bookable meeting rooms; mustPay is 1 when unpaid bills block booking.
 */
public class BoardRoomBean {

    private List<RoomDetailBean> items;
    private int mustPay;
    private int page;
    private int pageSize;

    public List<RoomDetailBean> getItems() {
        return items;
    }

    public int getMustPay() {
        return mustPay;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

}
