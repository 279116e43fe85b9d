/*
 * Wraps a list of EditTeamInfoBean; items is null until setItems runs, and the getter returns the
 * same object that was set.
 */
package com.bralerel.android_vip.user.model.entity;

import java.util.List;

public class TeamInfoBeanList {
    private List<EditTeamInfoBean> items;

    public List<EditTeamInfoBean> getItems() {
        return items;
    }

    public void setItems(List<EditTeamInfoBean> items) {
        this.items = items;
    }
}
