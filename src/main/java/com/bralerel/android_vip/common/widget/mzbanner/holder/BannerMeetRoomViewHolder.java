/*
 * Renders one banner page as a single image whose data item is a plain image path string.
 * createView inflates the page, caches the image view and takes the image loader from the
 * application component. onBind then reuses those cached fields, so it only works after createView
 * has run on the same instance.
 */
package com.bralerel.android_vip.common.widget.mzbanner.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;

public class BannerMeetRoomViewHolder implements MZViewHolder<String> {
    private ImageView mImageView;
    private AppComponent mAppComponent;
    private ImageLoader mImageLoader;

    @Override
    public View createView(Context context) {
        // The component and loader are cached here so that each onBind call can reuse them without
        // looking them up again.
        mAppComponent = PresenterFactory.getAppComponent(context);
        mImageLoader = mAppComponent.getImageLoader();
        // A null root returns the inflated page without attaching it to any parent view.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_meet_room, null);
        mImageView = (ImageView) view.findViewById(R.id.banner_image);
        // Turning clicks off keeps the image from taking taps, so they can reach the enclosing
        // views.
        mImageView.setClickable(false);
        return view;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        // ImageUrlUtils turns the path into a full address. The same def_reserve_detail drawable
        // shows while the image loads and if loading fails.
        mImageLoader.loadImage(mAppComponent.getApplication(), GlideOptionsBuilder.create()
                .placeholder(R.drawable.def_reserve_detail)
                .error(R.drawable.def_reserve_detail)
                .url(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), data))
                .into(mImageView)
                .build());
    }
}
