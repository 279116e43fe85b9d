/*
 * Response holder with no setters: the team items plus the page number and page size, filled only
 * when it is built from the answer.
 */
package com.bralerel.android_vip.member.model.entity;

import java.util.List;

/**
 * One page of teams.
 */
public class TeamListBean {

    private List<TeamDetailBean> items;
    private int page;
    private int pageSize;

    public List<TeamDetailBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }
}
