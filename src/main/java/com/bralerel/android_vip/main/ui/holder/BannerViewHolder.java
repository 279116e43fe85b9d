/*
 * Gives the banner view the equity_item_banner layout and, for each page, loads that page's URL
 * string into its image view.
 */
package com.bralerel.android_vip.main.ui.holder;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * Page holder of the goods banner: one picture a page, by URL.
 */
public class BannerViewHolder implements ViewHolder<String> {

    @Override
    public void onBind(View itemView, String data, int position, int size) {
        // The image is loaded with the application context; a failed load shows def_photo_bg.
        Glide.with(WEApplication.getInstance()).load(data)
                .apply(new RequestOptions().error(R.drawable.def_photo_bg))
                .into((ImageView) itemView.findViewById(R.id.iv_banner));
    }

    @Override
    public int getLayoutId() {
        return R.layout.equity_item_banner;
    }
}
