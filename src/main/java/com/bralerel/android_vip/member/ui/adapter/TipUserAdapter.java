/*
 * Fills a grid of avatars for users who gave tips; each row loads one image. convert casts the
 * item to TopicDetailPageBean.TipUserListBean, and loadTipAvatar asks Glide for an avatar URL
 * sized for 36dp.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.QuickViewHolder;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.member.model.entity.TopicDetailPageBean;

import java.util.List;

public class TipUserAdapter extends BaseQuickAdapter {

    public TipUserAdapter(@Nullable List data) {
        super(R.layout.item_tip_grid, data);
    }

    protected void loadTipAvatar(QuickViewHolder helper, TopicDetailPageBean.TipUserListBean data){
        // Glide is given the application rather than a screen, so requests follow the app's
        // lifecycle. While loading, a 36dp placeholder drawn from the nick, with 10dp text and at
        // most two characters, stands in for the image.
        Glide.with(WEApplication.getInstance())
                .load(
                        ImageUrlUtils.getImageUrl(
                                WEApplication.getInstance(),
                                data.getAvatar(),
                                ViewUtils.dp2px(36.0F)
                        ))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(36.0F)).setHeight(ViewUtils.dp2px(36.0F))
                                .setTextSize(ViewUtils.dp2px(10.0F)).setTextColor(Color.parseColor("#ffffff"))
                                .setMaxLength(2, false).createDrawable(data.getNick())
                        ))
                .into((CircleImageView) helper.getView(R.id.tip_user_icon));
    }

    @Override
    protected void convert(QuickViewHolder helper, Object item) {
        // The cast assumes every list entry is a TipUserListBean; any other type throws
        // ClassCastException.
        TopicDetailPageBean.TipUserListBean tipUser = (TopicDetailPageBean.TipUserListBean) item;
        loadTipAvatar(helper, tipUser);
    }
}
