/*
 * Binds talent-ranking entries to rows of item_ranking_more: convert passes each item to
 * bindTalent, which picks a background by position, writes the rank number, the name, the reward
 * text and the score, and loads the avatar. The background choice reads both the holder's layout
 * position and the size of getData(), so it depends on the adapter's current list.
 */
package com.bralerel.android_vip.member.ui.adapter;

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
import com.bralerel.android_vip.member.model.entity.TalentRankBeanData;

import java.util.List;

/**
 * @description: 人才榜更多适配器
 */
public class TalentRankAdapter extends BaseQuickAdapter<TalentRankBeanData.TalentBean, BaseViewHolder> {



    public TalentRankAdapter(@Nullable List<TalentRankBeanData.TalentBean> dataList) {

        super(R.layout.item_ranking_more, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalentRankBeanData.TalentBean item) {

        bindTalent(helper, item);
    }

    /**
     * The rank is always shown as plain text here, however high it is.
     */
    protected void bindTalent(BaseViewHolder helper, final TalentRankBeanData.TalentBean talentBean) {

        CircleImageView ivUserAvater = (CircleImageView) helper.findView(R.id.iv_pic);

        // The first row gets a top-rounded background, the last row gets a bottom-rounded one, and
        // rows in between are plain white. With three items, positions 0, 1 and 2 get top, white
        // and bottom. A single-item list gets only the top shape, because position 0 is checked
        // first.
        helper.setBackgroundRes(R.id.item_view, (helper.getLayoutPosition() == 0 ? (R.drawable.shape_white_top12_bg) : (helper.getLayoutPosition() == getData().size() - 1 ? R.drawable.shape_white_bottom12_bg : R.color.white) ));
        // The order number and score are converted to strings by concatenation, so setText
        // receives text rather than a resource id.
        helper.setText(R.id.tv_rank_num, talentBean.getOrderNo() + "");
        helper.setText(R.id.tv_name, talentBean.getName());

        helper.setText(R.id.tv_extra_num, talentBean.getRewardDesc());
        helper.setText(R.id.tv_num, talentBean.getScore() + "");

        // The avatar URL is built with a 40 dp pixel size. The placeholder is drawn from the name
        // with white 11 dp text on a 40x40 dp drawable.
        Glide.with(mContext)
                .load(ImageUrlUtils.getImageUrl(WEApplication.getInstance(), talentBean.getAvatar(), ViewUtils.dp2px(40)))
                .apply(new RequestOptions()
                        .placeholder(AvatarGenerator.getInstance()
                                .setWidth(ViewUtils.dp2px(40))
                                .setHeight(ViewUtils.dp2px(40))
                                .setTextSize(ViewUtils.dp2px(11))
                                .setTextColor(Color.parseColor("#ffffff"))
                                .setMaxLength(2, false)
                                .createDrawable(talentBean.getName())))
                .into(ivUserAvater);

    }

}
