/*
 * Stand-in for BannerViewPager's com.zhpan.bannerview.holder.HolderCreator (not served by any
 * registry in its support-library line): makes one ViewHolder a page.
 */
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
