/*
 * Binds activity entries (ActivityInfoBean) into the discover event row: cover image, title, date,
 * an optional community name and a coloured status label. convert casts each item and passes it to
 * convertEvent. The scope string set through setScope decides whether the community line shows.
 */
package com.bralerel.android_vip.company.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.main.model.entity.ActivityInfoBean;

import java.util.List;

public class DiscoverEventAdapter extends BaseQuickAdapter {

    /**
     * Each adapter instance builds its own AppComponent from the application and takes its image
     * loader from it; both serve every cover bind.
     */
    private AppComponent appComponent = PresenterFactory.create(WEApplication.getInstance());
    private ImageLoader imageLoader = appComponent.getImageLoader();
    /**
     * 全城活动或者社区活动
     */
    private String scope;

    public DiscoverEventAdapter(@Nullable List data) {
        super(R.layout.adapter_item_discover_common_event, data);
    }

    protected void convertEvent(BaseViewHolder helper, ActivityInfoBean item) {

        BorderRadiusImageView pic = helper.getView(R.id.tv_discover_event_pic);
        // The cover view is set to take no clicks of its own on every bind.
        pic.setClickable(false);
        // An empty or null URL skips the loader and shows the empty-state drawable; otherwise the
        // loader shows def_activity while loading and on error, with the URL requested for a width
        // of 108 dp converted to pixels.
        if (!TextUtils.isEmpty(item.getImgUrl())) {

            imageLoader.loadImage(appComponent.getApplication(),
                    GlideOptionsBuilder
                            .newBuilder()
                            .placeholder(R.drawable.def_activity)
                            .error(R.drawable.def_activity)
                            .url(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), item.getImgUrl(), ViewUtils.dp2px(108)))
                            .into(pic)
                            .build());

        } else {
            pic.setImageResource(R.drawable.def_activity_empty);
        }


        helper.setText(R.id.tv_discover_event_title, item.getTitle());
        helper.setText(R.id.tv_discover_event_date, item.getActivityDate());
        // Because the constant comes first in equals, a null scope simply hides the line; only
        // exactly "local" shows the community name.
        if ("local".equals(scope)) {
            helper.setVisible(R.id.tv_discover_event_community, true);
            helper.setText(R.id.tv_discover_event_community, item.getCmtName());
        } else {
            helper.setVisible(R.id.tv_discover_event_community, false);
        }

        // Status 1, 2 and 3 each set their own text and colour; any other value changes neither,
        // so the stat view keeps whatever it last showed.
        switch (item.getActivityStatus()) {
            case 3:
                helper.setText(R.id.tv_discover_event_stat, mContext.getString(R.string.discover_event_over));
                helper.setTextColor(R.id.tv_discover_event_stat, mContext.getResources().getColor(R.color.gray9));
                break;
            case 2:
                helper.setText(R.id.tv_discover_event_stat, mContext.getString(R.string.discover_event_ing));
                helper.setTextColor(R.id.tv_discover_event_stat, mContext.getResources().getColor(R.color.green_3ab19a));
                break;
            case 1:
                helper.setText(R.id.tv_discover_event_stat, mContext.getString(R.string.discover_event_sig_up));
                helper.setTextColor(R.id.tv_discover_event_stat, mContext.getResources().getColor(R.color.red_ff6a3f));
                break;
        }

    }

    /**
     * Only stores the value; rows already on screen keep their community visibility until they are
     * bound again.
     */
    public void setScope(String scope) {
        this.scope = scope;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be ActivityInfoBean; any other type throws ClassCastException here.
        convertEvent(helper, (ActivityInfoBean) item);
    }
}
