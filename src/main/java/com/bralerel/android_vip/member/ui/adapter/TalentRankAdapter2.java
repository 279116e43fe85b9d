/*
 * Binds the entries of a ranking strip. Each entry shows a name, a slogan, an avatar and, for the
 * first three places, a medal icon and a matching avatar border colour. convert casts each list
 * item to a TalentBean and passes it to bindTalent, which fills the reused views.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.bralerel.android_vip.member.model.entity.TalentRankBeanData;

import java.util.List;

public class TalentRankAdapter2 extends BaseQuickAdapter {

    public TalentRankAdapter2(@Nullable List data) {
        super(R.layout.adapter_item_ranking, data);
    }

    protected void bindTalent(BaseViewHolder helper, TalentRankBeanData.TalentBean item) {
        CircleImageView ivAvatar = helper.getView(R.id.kr_user_pic);
        helper.setText(R.id.tv_signature, item.getSlogan());
        helper.setText(R.id.tv_kr_name, item.getName());
        // Light grey is the default border, used for any order number other than 1, 2 or 3,
        // including 0.
        String color = "#EEEEEE";
        switch (item.getOrderNo()) {
            case 1:
                helper.setImageResource(R.id.iv_ranking, R.drawable.icon_ranking_1);
                color = "#FFE258";
                break;
            case 2:
                helper.setImageResource(R.id.iv_ranking, R.drawable.icon_ranking_2);
                color = "#C8D4E2";
                break;
            case 3:
                helper.setImageResource(R.id.iv_ranking, R.drawable.icon_ranking_3);
                color = "#E3A481";
                break;
            default:
                // When there is no medal the image is cleared. A reused view would otherwise keep
                // the medal from an earlier top-three entry.
                helper.setImageDrawable(R.id.iv_ranking, (Drawable) null);
                break;
        }
        // The border is set on every bind, so a reused avatar view never keeps an earlier medal
        // colour.
        ivAvatar.setBorderColor(Color.parseColor(color));
        RequestOptions options = new RequestOptions();
        // Loads the avatar sized to 72dp. Until it arrives, a generated 72dp placeholder is shown,
        // drawn from the name in white 19dp text and limited by setMaxLength(2, false).
        Glide.with(mContext).load(ImageUrlUtils.getSizedUrl(WEApplication.getInstance(), item.getAvatar(), ViewUtils.dp2px(72f))).apply(options.placeholder(
                AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(72f)).setHeight(ViewUtils.dp2px(72f)).setTextSize(ViewUtils.dp2px(19f)).setTextColor(Color.parseColor("#ffffff"))
                        .setMaxLength(2, false).createDrawable(item.getName()))).into(ivAvatar);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTalent(helper, (TalentRankBeanData.TalentBean) item);
    }
}
