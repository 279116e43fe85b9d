package com.bralerel.android_vip.company.model.entity;

import java.util.List;

/**
 * One page of coupons with the tags to filter them. hasUnpublished is 1 when some collected
 * coupons are no longer published.
 */
public class WelfareHomeBean {

    private List<WelfareDetailBean> items;
    private int page;
    private int pageSize;
    private List<TagsBean> tags;
    private int hasUnpublished;

    public List<WelfareDetailBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public int getHasUnpublished() {
        return hasUnpublished;
    }

    /**
     * A coupon tag for filtering. select marks the picked one.
     */
    public static class TagsBean {
        private int tagId;
        private String tagName;
        private boolean select;

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
