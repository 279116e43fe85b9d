/*
 * Binds each ActivityInfoBean in the list to a main_item_event row with a cover image, title,
 * begin time, an optional community line and a status label. The adapter takes the shared
 * AppComponent once per instance and loads covers through its ImageLoader. The base adapter calls
 * convert for each row, which casts the item and hands it to bindEvent.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.main.model.entity.ActivityInfoBean;

import java.util.List;

/**
 * 活动列表
 */

public class EventAdapter extends BaseQuickAdapter {
    /**
     * Resolved when the adapter is constructed, from the application singleton; this field and
     * imageLoader are then reused for every row.
     */
    private AppComponent appComponent = PresenterFactory.obtainAppComponent(WEApplication.getInstance());
    private ImageLoader imageLoader = appComponent.getImageLoader();

    public EventAdapter(@Nullable List data) {
        super(R.layout.main_item_event, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be an ActivityInfoBean, or this cast throws ClassCastException.
        bindEvent(helper, (ActivityInfoBean) item);
    }

    protected void bindEvent(BaseViewHolder viewHolder, ActivityInfoBean activityInfo) {
        ImageView eventPic=viewHolder.getView(R.id.iv_event_pic);
        eventPic.setClickable(false);
        // With a non-empty path the loader shows def_activity_empty until the cover arrives. The
        // URL is built from the stored path and a 110dp width converted to pixels.
        if (!TextUtils.isEmpty(activityInfo.getImgUrl())) {
            imageLoader.loadImage(appComponent.getApplication(),
                    GlideOptionsBuilder.builder().placeholder(R.drawable.def_activity_empty)
                            .url(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), activityInfo.getImgUrl(), ViewUtils.dpToPx(110)))
                            .into(eventPic).build());
        } else {
            // Setting the placeholder here also replaces any cover still showing from the row this
            // recycled view last displayed.
            eventPic.setImageResource(R.drawable.def_activity_empty);
        }

        viewHolder.setText(R.id.tv_discover_event_title, activityInfo.getTitle());
        viewHolder.setText(R.id.tv_discover_event_date, activityInfo.getBeginTime());
        // The community row's visibility follows whether cmtName is empty, so the community label
        // is only filled when there is a name.
        if(TextUtils.isEmpty(activityInfo.getCmtName())){
            viewHolder.setGone(R.id.ll_community, false);
        }else {
            viewHolder.setGone(R.id.ll_community, true);
            viewHolder.setText(R.id.tv_discover_event_community, activityInfo.getCmtName());
        }

        // Statuses 1, 2 and 3 each pick their own string and color; any other value sets neither
        // text nor color on the status label.
        switch (activityInfo.getActivityStatus()){
            case 1:
                viewHolder.setText(R.id.tv_discover_event_stat, mContext.getString(R.string.discover_event_sig_up));
                viewHolder.setTextColor(R.id.tv_discover_event_stat,mContext.getResources().getColor(R.color.red_ff6a3f));
                break;
            case 2:
                viewHolder.setText(R.id.tv_discover_event_stat, mContext.getString(R.string.discover_event_ing));
                viewHolder.setTextColor(R.id.tv_discover_event_stat,mContext.getResources().getColor(R.color.green_3ab19a));
                break;
            case 3:
                viewHolder.setText(R.id.tv_discover_event_stat, mContext.getString(R.string.discover_event_over));
                viewHolder.setTextColor(R.id.tv_discover_event_stat,mContext.getResources().getColor(R.color.gray9));
                break;
            default:
                break;
        }
    }

}
