/*
 * Shows one banner page for a SquareHomeBean.BannersBean, drawing its image into a
 * BorderRadiusImageView. createView inflates banner_item_normal and caches the image view plus the
 * image loader from the application component. onBind then loads the bean's image path into that
 * cached view, so createView must run first on the same instance.
 */
package com.bralerel.android_vip.common.widget.mzbanner.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.member.model.entity.SquareHomeBean;

public class BannerNormalViewHolder implements MZViewHolder<SquareHomeBean.BannersBean> {
    private BorderRadiusImageView mImageView;
    private TextView tv_banner_title;
    private TextView tv_banner_time;
    private AppComponent mAppComponent;
    private ImageLoader mImageLoader;

    @Override
    public View createView(Context context) {
        mAppComponent = PresenterFactory.getAppComponent(context);
        mImageLoader = mAppComponent.getImageLoader();
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_normal, null);
        // The cast expects banner_image in this layout to be a BorderRadiusImageView; any other
        // view type there would throw ClassCastException.
        mImageView = (BorderRadiusImageView) view.findViewById(R.id.banner_image);
        // With clicks turned off, the image does not take taps, so they pass on to the enclosing
        // views.
        mImageView.setClickable(false);
        return view;
    }

    @Override
    public void onBind(Context context, int position, SquareHomeBean.BannersBean data) {
        // Only getImgUrl is read from the bean. def_square_banner_shorty covers both the loading
        // state and the failed state.
        mImageLoader.loadImage(mAppComponent.getApplication(), GlideOptionsBuilder.create()
                .placeholder(R.drawable.def_square_banner_shorty)
                .error(R.drawable.def_square_banner_shorty)
                .url(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), data.getImgUrl()))
                .into(mImageView)
                .build());
    }
}
