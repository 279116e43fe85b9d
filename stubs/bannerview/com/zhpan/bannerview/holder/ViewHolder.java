/*
 * Stand-in for BannerViewPager's com.zhpan.bannerview.holder.ViewHolder (not served by any registry
 * in its support-library line): names the layout of a page and fills it with the page's data.
 */
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
