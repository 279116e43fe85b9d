/*
 * Wraps a list of UserBean.IndustryBean entries; the list is null until setIndustry is called, and
 * the getter returns that same list.
 */
package com.bralerel.android_vip.user.model.entity;

import java.util.ArrayList;

/**
 * content   行业实体对象
 */
public class IndustryListBean {


    private ArrayList<UserBean.IndustryBean> industry;

    public ArrayList<UserBean.IndustryBean> getIndustry() {
        return industry;
    }

    public void setIndustry(ArrayList<UserBean.IndustryBean> industry) {
        this.industry = industry;
    }
}
