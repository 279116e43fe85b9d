/*
 * Wraps a list of WelfareDetailBean items; items stays null until setItems is called.
 */
package com.bralerel.android_vip.company.model.entity;

import java.util.List;

public class WelfareRecommendBean {

    private List<WelfareDetailBean> items;

    public List<WelfareDetailBean> getItems() {
        return items;
    }

    public void setItems(List<WelfareDetailBean> items) {
        this.items = items;
    }
}
