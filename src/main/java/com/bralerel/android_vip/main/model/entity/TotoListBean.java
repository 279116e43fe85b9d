package com.bralerel.android_vip.main.model.entity;

import java.util.List;

public class TotoListBean {

    private List<TodoInfoBean> todoInfoBeanList;

    /**
     * Returns the stored list reference itself, not a copy, and null until setActivities is
     * called.
     */
    public List<TodoInfoBean> getItems() {
        return todoInfoBeanList;
    }

    public void setActivities(List<TodoInfoBean> todoInfoBeanList) {
        this.todoInfoBeanList = todoInfoBeanList;
    }
}
