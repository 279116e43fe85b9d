/*
 * A page of StoryBean entries with page and pageSize but, unlike the follow and member pages, no
 * total count. StoryBean holds each story's id, title, description, cover image, jump URL, hot
 * flag and read count, all read-only.
 */
package com.bralerel.android_vip.member.model.entity;

import java.util.List;

/**
 * One page of enterprise stories.
 */
public class KrStoryListBean {

    /**
     * The stories of this page.
     */
    private List<StoryBean> items;
    private int page;
    private int pageSize;

    public List<StoryBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * One enterprise story. hot is 1 for a hot story.
     */
    public static class StoryBean {
        private int newsId;
        private String title;
        private String newsDesc;
        private String coverImg;
        private String jumpUrl;
        /**
         * An int flag, so callers test its value rather than treat it as a boolean.
         */
        private int hot;
        private int readCount;

        public int getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }

        public String getNewsDesc() {
            return newsDesc;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getHot() {
            return hot;
        }

        public int getReadCount() {
            return readCount;
        }
    }
}
