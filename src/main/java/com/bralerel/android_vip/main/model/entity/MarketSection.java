/*
 * Wraps a BrandBean as one entry of a sectioned list, or builds a header entry from a title, and
 * carries the goods list shown under that entry; the list starts empty, but setSectionList accepts
 * null.
 */
package com.bralerel.android_vip.main.model.entity;

import com.bralerel.android_vip.common.adapter.entity.SectionEntity;

import java.util.ArrayList;
import java.util.List;

public class MarketSection extends SectionEntity<BrandBean> {
    private List<GoodsBean> sectionList = new ArrayList<>();

    public MarketSection(BrandBean brandBean) {
        super(brandBean);
    }

    public MarketSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public List<GoodsBean> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<GoodsBean> sectionList) {
        this.sectionList = sectionList;
    }
}
