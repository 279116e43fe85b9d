package com.bralerel.android_vip.user.model.entity;

import java.util.List;

/**
 * One page of a company's visitors; companyVisitorData is the same items list.
 */
public class AllVisitorListBean {

    private List<VisitorListBean.ItemsBean> items;
    private int page;
    private int pageSize;

    public List<VisitorListBean.ItemsBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<VisitorListBean.ItemsBean> getCompanyVisitorData() {
        return items;
    }

}
