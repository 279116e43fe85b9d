/*
 * Response holder with no setters: the points records of one page plus its page number and page
 * size, filled only when it is built from the answer.
 */
package com.bralerel.android_vip.user.model.entity;

import java.util.List;

/**
 * One page of points income or expenses.
 */
public class PointsDetailsList {

    private List<PointsDetail> items;
    private int page;
    private int pageSize;

    public List<PointsDetail> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

}
