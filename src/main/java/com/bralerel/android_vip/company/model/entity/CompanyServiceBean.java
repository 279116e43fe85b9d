package com.bralerel.android_vip.company.model.entity;

import java.util.List;

/**
 * Enterprise services of the discover tab.
 */
public class CompanyServiceBean {

    private List<WelfareDetailBean> enterpriseCoupon;

    public List<WelfareDetailBean> getEnterpriseCoupon() {
        return enterpriseCoupon;
    }
}
