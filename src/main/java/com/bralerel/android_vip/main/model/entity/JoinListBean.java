/*
 * Wraps a list of activities. getItems returns the activities field, which is null until
 * setActivities is called.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

public class JoinListBean {

    private List<ActivityInfoBean> activities;

    public List<ActivityInfoBean> getItems() {
        return activities;
    }

    public void setActivities(List<ActivityInfoBean> activities) {
        this.activities = activities;
    }
}
