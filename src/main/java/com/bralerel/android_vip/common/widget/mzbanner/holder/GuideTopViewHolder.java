/*
 * Shows the top image of a guide banner from a plain path string, and falls back to a fixed local
 * background when no path is given. createView inflates banner_item_guide_top and caches the image
 * view and the loader. onBind uses those cached fields to choose between the local drawable and a
 * remote load, so createView must run before it.
 */
package com.bralerel.android_vip.common.widget.mzbanner.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;

public class GuideTopViewHolder implements MZViewHolder<String> {
    private BorderRadiusImageView mImageView;
    private AppComponent mAppComponent;
    private ImageLoader mImageLoader;

    @Override
    public View createView(Context context) {
        mAppComponent = PresenterFactory.getAppComponent(context);
        mImageLoader = mAppComponent.getImageLoader();
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_guide_top, null);
        mImageView = (BorderRadiusImageView) view.findViewById(R.id.banner_image);
        // With clicks turned off, taps pass through the image instead of being taken by it.
        mImageView.setClickable(false);
        return view;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        // An empty value or "0" means there is no image: show the default background
        if (TextUtils.isEmpty(data) || "0".equals(data)) {
            // The drawable is set directly from resources with no loader request, for example when
            // data is "0" or "".
            mImageView.setImageResource(R.drawable.bg_guide_top_def);
        } else {
            // Only an error drawable is given. It is def_reserve_detail rather than
            // bg_guide_top_def, so a failed load looks different from an empty path.
            mImageLoader.loadImage(mAppComponent.getApplication(), GlideOptionsBuilder.create()
                    .error(R.drawable.def_reserve_detail)
                    .url(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), data))
                    .into(mImageView)
                    .build());
        }
    }
}
