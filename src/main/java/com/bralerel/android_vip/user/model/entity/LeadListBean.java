package com.bralerel.android_vip.user.model.entity;

import java.util.List;

/**
 * The team leaders and the amount the team has not paid yet.
 */
public class LeadListBean {

    private List<ItemsBean> items;
    private String notPaidMoney;

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getNotPaidMoney() {
        return notPaidMoney;
    }

    /**
     * One leader.
     */
    public static class ItemsBean {
        private String name;

        public String getName() {
            return name;
        }

    }

}
