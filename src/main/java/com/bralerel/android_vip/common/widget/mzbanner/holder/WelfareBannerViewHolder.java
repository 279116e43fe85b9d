/*
 * Shows one recommended coupon as a banner page: a cover image plus a title line and a description
 * line. createView inflates banner_welfare_item and caches the image view, both text views and the
 * image loader from the application component. onBind fills all three views from one
 * RecommendCouponsBean through those cached references, so it only works after createView on the
 * same instance.
 */
package com.bralerel.android_vip.common.widget.mzbanner.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.company.model.entity.RecommendCouponsBean;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;

public class WelfareBannerViewHolder implements MZViewHolder<RecommendCouponsBean> {
    private BorderRadiusImageView mImageView;
    private TextView tv_banner_title;
    private TextView tv_banner_desc;
    private AppComponent mAppComponent;
    private ImageLoader mImageLoader;

    @Override
    public View createView(Context context) {
        mAppComponent = PresenterFactory.getAppComponent(context);
        mImageLoader = mAppComponent.getImageLoader();
        View view = LayoutInflater.from(context).inflate(R.layout.banner_welfare_item, null);
        // banner_image must be a BorderRadiusImageView in this layout, or the cast fails.
        mImageView = (BorderRadiusImageView) view.findViewById(R.id.banner_image);
        tv_banner_title = view.findViewById(R.id.tv_banner_title);
        tv_banner_desc = view.findViewById(R.id.tv_banner_desc);
        return view;
    }

    @Override
    public void onBind(Context context, int position, RecommendCouponsBean data) {
        // The cover path comes from getCoverImg and is expanded through ImageUrlUtils.
        // def_reserve_detail stands in while the image loads and after a failure.
        mImageLoader.loadImage(mAppComponent.getApplication(), GlideOptionsBuilder.create()
                .placeholder(R.drawable.def_reserve_detail)
                .error(R.drawable.def_reserve_detail)
                .url(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), data.getCoverImg()))
                .into(mImageView)
                .build());
        // Both text fields are filled on every bind, replacing whatever an earlier item left in
        // them.
        tv_banner_title.setText(data.getTitle());
        tv_banner_desc.setText(data.getDescription());
    }
}
