package com.bralerel.android_vip.main.model.entity;

import java.util.List;

/**
 * One page of the user's notifications.
 */
public class NotifyBeanData {

    private List<NotifyInfoBean> items;

    public List<NotifyInfoBean> getItems() {
        return items;
    }

}
