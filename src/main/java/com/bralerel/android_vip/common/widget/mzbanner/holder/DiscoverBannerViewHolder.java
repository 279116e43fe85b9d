/*
 * Shows one discover banner page: the image of a DiscoverHomeBean.BannersBean drawn into a
 * BorderRadiusImageView. createView inflates banner_discover_item and caches that view and the
 * image loader taken from the application component. onBind reads those fields, so it depends on
 * createView having run first on the same holder.
 */
package com.bralerel.android_vip.common.widget.mzbanner.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.company.model.entity.DiscoverHomeBean;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;

public class DiscoverBannerViewHolder implements MZViewHolder<DiscoverHomeBean.BannersBean> {
    private BorderRadiusImageView mImageView;
    private AppComponent mAppComponent;
    private ImageLoader mImageLoader;

    @Override
    public View createView(Context context) {
        mAppComponent = PresenterFactory.getAppComponent(context);
        mImageLoader = mAppComponent.getImageLoader();
        View view = LayoutInflater.from(context).inflate(R.layout.banner_discover_item, null);
        // Clickability is not changed here, so it stays as the layout declares it.
        mImageView = (BorderRadiusImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, DiscoverHomeBean.BannersBean data) {
        // ImageUrlUtils resolves getImgUrl to a full address before loading. def_reserve_detail is
        // shown while the image loads and if loading fails.
        mImageLoader.loadImage(mAppComponent.getApplication(), GlideOptionsBuilder.create()
                .placeholder(R.drawable.def_reserve_detail)
                .error(R.drawable.def_reserve_detail)
                .url(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), data.getImgUrl()))
                .into(mImageView)
                .build());
    }
}
