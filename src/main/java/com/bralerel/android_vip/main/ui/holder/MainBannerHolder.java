/*
 * Renders one banner page: entries with bannerId -1 show a bundled default image, and all others
 * load their image URL through the app's shared image loader.
 */
package com.bralerel.android_vip.main.ui.holder;

import android.view.View;
import android.widget.ImageView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.main.model.entity.MainBannerBean;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * Page holder for the banner view. onBind fills one page, and getLayoutId names the page layout.
 */
public class MainBannerHolder implements ViewHolder<MainBannerBean.BannersBean> {
    /**
     * Both are taken from the application-wide component once per holder instance, when it is
     * created.
     */
    private AppComponent appComponent = PresenterFactory.getAppComponent(WEApplication.getInstance());
    private ImageLoader imageLoader = appComponent.getImageLoader();

    @Override
    public void onBind(View itemView, MainBannerBean.BannersBean data, int position, int size) {

        ImageView imageView = itemView.findViewById(R.id.banner_image);
        // A bannerId of -1 shows def_new_banner without any network request; every other id goes
        // through the image loader.
        if (data.getBannerId() == -1) {
            imageView.setImageResource(R.drawable.def_new_banner);
        } else {
            // The stored image path goes through ImageUrlUtils.getUrl before loading, and a failed
            // load falls back to def_reserve_detail.
            imageLoader.load(appComponent.getApplication(), GlideOptionsBuilder.builder()
                    .error(R.drawable.def_reserve_detail)
                    .url(ImageUrlUtils.getUrl(WEApplication.getInstance(), data.getImgUrl()))
                    .into(imageView)
                    .build());
        }

    }

    @Override
    public int getLayoutId() {
        // This layout must contain banner_image, which onBind looks up.
        return R.layout.item_main_banner;
    }
}
