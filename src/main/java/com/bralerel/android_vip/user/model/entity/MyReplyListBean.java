/*
 * Wraps the list of MyReplyBean entries; the list stays null until setItems is called.
 */
package com.bralerel.android_vip.user.model.entity;

import java.util.List;

/**
 * 消息中心-我的回复
 */
public class MyReplyListBean {

    private List<MyReplyBean> items;

    public List<MyReplyBean> getItems() {
        return items;
    }

    public void setItems(List<MyReplyBean> items) {
        this.items = items;
    }
}
