/*
 * Shows each person who joined an activity as a round avatar and a name in an
 * adapter_item_event_detail row. convert casts every item to ActivityInfoBean.JoinPersonsBean, and
 * bindJoinPerson loads the photo through Glide with a generated avatar as the placeholder.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.ActivityInfoBean;

import java.util.List;

/**
 * 活动详情 参加人adapter
 */

public class EventJoinPersonAdapter extends BaseQuickAdapter {

    public EventJoinPersonAdapter(@Nullable List data) {
        super(R.layout.adapter_item_event_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindJoinPerson(helper, (ActivityInfoBean.JoinPersonsBean) item);
    }

    protected void bindJoinPerson(BaseViewHolder viewHolder, ActivityInfoBean.JoinPersonsBean joinPerson) {
        // The image URL is requested for 34dp in pixels. The placeholder is drawn by
        // AvatarGenerator from the person's name at the same 34dp size, with 9dp text and
        // setMaxLength(2, false), so a sized badge shows while the photo loads.
        Glide.with(WEApplication.getInstance())
                .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), joinPerson.getImgUrl(), ViewUtils.dpToPx(34))).
                apply(new RequestOptions().placeholder(AvatarGenerator.getInstance()
                        .setWidth(ViewUtils.dpToPx(34))
                        .setHeight(ViewUtils.dpToPx(34))
                        .setTextSize(ViewUtils.dpToPx(9))
                        .setTextColor(Color.parseColor("#ffffff"))
                        .setMaxLength(2, false)
                        .createDrawable(joinPerson.getName())))
                .into((CircleImageView) viewHolder.getView(R.id.iv_event_detail_user_photo));
        viewHolder.setText(R.id.tv_user_name, joinPerson.getName());

    }

}
