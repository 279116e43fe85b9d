/*
 * A section row that is either an item wrapping one MainHomeBean.IconInfoBean or a header carrying
 * text plus an isMore flag.
 */
package com.bralerel.android_vip.main.model.entity;

import com.bralerel.android_vip.common.adapter.entity.SectionEntity;

public class MySection extends SectionEntity<MainHomeBean.IconInfoBean> {
    private boolean isMore;

    /**
     * Item constructor; isMore keeps its default of false.
     */
    public MySection(MainHomeBean.IconInfoBean t) {
        super(t);
    }

    public MySection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }


}
