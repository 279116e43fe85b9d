/*
 * Wraps one community home row as an int type code plus an untyped payload, and exposes the code
 * through MultiItem.getItemType.
 */
package com.bralerel.android_vip.main.model.entity;

import com.bralerel.android_vip.common.adapter.entity.MultiItem;

// 社区首页multi model 层

public class CommunityMainEntity implements MultiItem{
    /**
     * Codes for itemType; neither the constructor nor setItemType checks that a value is one of
     * these.
     */
    public static final int TODO_LIST = 1;
    public  static final int EVENT = 2;

    // 类型
    private int itemType;

    // 内容
    private Object item;

    public CommunityMainEntity(int itemType, Object item) {
        this.itemType = itemType;
        this.item = item;
    }

    public Object getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
