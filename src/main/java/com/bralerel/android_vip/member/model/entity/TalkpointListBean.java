/*
 * Holds talk point lists split into mine and others with their total counts, a separate talkpoints
 * list, and paging numbers. Only getTalkpoints guards against null; mine and others are returned
 * as stored and may be null.
 */
package com.bralerel.android_vip.member.model.entity;

import java.util.ArrayList;
import java.util.List;

public class TalkpointListBean {

    private List<TalkpointBean> mine;
    /**
     * The total counts are stored apart from the lists; nothing here ties mineTotalCount to the
     * size of mine or othersTotalCount to the size of others.
     */
    private int mineTotalCount;
    private List<TalkpointBean> others;
    private int othersTotalCount;
    private int page;
    private int pageSize;
    private List<TalkpointBean> talkpoints;

    public List<TalkpointBean> getMine() {
        return mine;
    }

    public int getMineTotalCount() {
        return mineTotalCount;
    }

    public List<TalkpointBean> getOthers() {
        return others;
    }

    public int getOthersTotalCount() {
        return othersTotalCount;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<TalkpointBean> getTalkpoints() {
        // When talkpoints is null, this returns a new empty ArrayList on every call without
        // storing it, so items added to that result are not kept in this bean.
        return talkpoints == null ? new ArrayList<>() : talkpoints;
    }

    public void setMine(List<TalkpointBean> mine) {
        this.mine = mine;
    }

    public void setMineTotalCount(int mineTotalCount) {
        this.mineTotalCount = mineTotalCount;
    }

    public void setOthers(List<TalkpointBean> others) {
        this.others = others;
    }

    public void setOthersTotalCount(int othersTotalCount) {
        this.othersTotalCount = othersTotalCount;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTalkpoints(List<TalkpointBean> talkpoints) {
        this.talkpoints = talkpoints;
    }
}
