/*
 * Adapts CommunityLocationBean to a sectioned list. A header entry carries a city name and its
 * city index, while an item entry wraps one community and leaves cityIndex at 0.
 */
package com.bralerel.android_vip.main.model.entity;

import com.bralerel.android_vip.common.adapter.entity.SectionEntity;

public class CmtSelectEntity extends SectionEntity<CommunityLocationBean> {
    private int cityIndex;

    public CmtSelectEntity(CommunityLocationBean node) {
        super(node);
    }

    public CmtSelectEntity(boolean isHeader, String header,int cIndex) {
        super(isHeader, header);
        cityIndex = cIndex;
    }

    public int getCityIndex() {
        return cityIndex;
    }

    public void setCityIndex(int cityIndex) {
        this.cityIndex = cityIndex;
    }
}
