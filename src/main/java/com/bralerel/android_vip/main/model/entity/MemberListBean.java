/*
 * Wraps a list of MemberBean entries under items; the list is null until set and is passed through
 * by reference.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

public class MemberListBean {
    private List<MemberBean> items;

    public List<MemberBean> getItems() {
        return items;
    }

    public void setItems(List<MemberBean> items) {
        this.items = items;
    }
}
