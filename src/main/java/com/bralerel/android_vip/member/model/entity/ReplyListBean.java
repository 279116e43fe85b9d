/*
 * Carries a list of ReplyDetailBean items, null until setItems stores one.
 */
package com.bralerel.android_vip.member.model.entity;

import java.util.List;

public class ReplyListBean {
    private List<ReplyDetailBean> items;

    public List<ReplyDetailBean> getItems() {
        return items;
    }

    public void setItems(List<ReplyDetailBean> items) {
        this.items = items;
    }
}
