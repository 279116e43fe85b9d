/*
 * Binds the home page's core-function icons, each a MainHomeBean.IconInfoBean, into
 * item_main_core_front cells with an image and a name. bindIcon picks a bundled default drawable
 * from the icon's destination URL. It then either loads the remote icon with that drawable as the
 * placeholder or shows the drawable alone.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.main.model.entity.MainHomeBean;

import java.util.List;

/**
 * 首页 核心功能区域使用
 */

public class MainCoreAdapter extends BaseQuickAdapter {
    /**
     * Created once per adapter from the application singleton; imageLoader comes from it and is
     * shared by all cells.
     */
    private AppComponent appComponent = PresenterFactory.obtainAppComponent(WEApplication.getInstance());
    private ImageLoader imageLoader = appComponent.getImageLoader();
    public MainCoreAdapter( List data) {
        super(R.layout.item_main_core_front, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindIcon(helper, (MainHomeBean.IconInfoBean) item);
    }

    protected void bindIcon(BaseViewHolder viewHolder, MainHomeBean.IconInfoBean iconInfoBean) {
        int defaultIcon;

        if (iconInfoBean.getDestUrl().startsWith("bralerel://meetingorder")) {
            defaultIcon = R.drawable.core_reserve;
        } else if (iconInfoBean.getDestUrl().contains("bralerel://shop")) {
            defaultIcon = R.drawable.core_shop;
        } else if (iconInfoBean.getDestUrl().contains("bralerel://flash")) {
            defaultIcon = R.drawable.core_flash;
        } else if (iconInfoBean.getDestUrl().contains("bralerel://scan")) {
            defaultIcon = R.drawable.core_scan;
        } else if (iconInfoBean.getDestUrl().contains("Print")) {
            defaultIcon = R.drawable.core_print;
        } else if (iconInfoBean.getDestUrl().startsWith("bralerel://visiter")) {
            defaultIcon = R.drawable.core_visitor;
        } else if (iconInfoBean.getDestUrl().startsWith("bralerel://communitysteward")) {
            defaultIcon = R.drawable.core_guide;
        } else if (iconInfoBean.getDestUrl().startsWith("bralerel://problemfeedback")) {
            defaultIcon = R.drawable.core_feedback;
        } else if (iconInfoBean.getDestUrl().startsWith("https://m.vendor.example/community")) {
            defaultIcon = R.drawable.core_look;
        } else if (iconInfoBean.getDestUrl().startsWith("wxmp://originalId=YOUR_MINI_PROGRAM_ID_1")) {
            defaultIcon = R.drawable.core_recommend;
        } else if (iconInfoBean.getDestUrl().startsWith("wxmp://originalId=YOUR_MINI_PROGRAM_ID_2")) {
            defaultIcon = R.drawable.core_seat;
        } else if ("bralerel://more".equals(iconInfoBean.getDestUrl())) {
            defaultIcon = R.drawable.core_more;
        } else {
            defaultIcon = R.drawable.com_icon_default;
        }
        // The load has animation turned off, and defaultIcon shows until the remote icon arrives.
        // With no icon URL, the default drawable is set directly, which also replaces an icon left
        // on a recycled cell.
        if (!TextUtils.isEmpty(iconInfoBean.getIconUrl())) {
            imageLoader.loadImage(appComponent.getApplication(),
                    GlideOptionsBuilder.builder()
                            .setAnimate(false)
                            .placeholder(defaultIcon).url(iconInfoBean.getIconUrl())
                            .into((ImageView) viewHolder.getView(R.id.img_main_core))
                            .build());
        } else {
            viewHolder.setImageResource(R.id.img_main_core, defaultIcon);
        }


        viewHolder.setText(R.id.tv_main_core, iconInfoBean.getIconName());
    }

}
