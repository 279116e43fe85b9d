/*
 * Binds talent-ranking entries to item_ranking_more rows and shows medal icons for the top three
 * ranks. bindTalentWithMedal uses the same position-based rounded background as the plain ranking
 * adapter. It hides the reward line when it is empty, loads a name-based placeholder avatar, and
 * finally chooses between a medal image and a numeric rank. The switch at the end must stay last,
 * because its default branch returns early.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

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
public class TalentRankMedalAdapter extends BaseQuickAdapter<TalentRankBeanData.TalentBean, BaseViewHolder> {



    public TalentRankMedalAdapter(@Nullable List<TalentRankBeanData.TalentBean> dataList) {

        super(R.layout.item_ranking_more, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalentRankBeanData.TalentBean item) {

        bindTalentWithMedal(helper, item);
    }


    /**
     * Every optional view is set to visible or hidden in each path, because a holder can move
     * between medal and non-medal rows.
     */
    protected void bindTalentWithMedal(BaseViewHolder helper, final TalentRankBeanData.TalentBean talentBean) {

        CircleImageView ivUserAvater = (CircleImageView) helper.findView(R.id.iv_pic);

        // The first position gets the top-rounded shape, the last position gets the bottom-rounded
        // one, and the others are white. A one-item list keeps the top shape.
        helper.setBackgroundRes(R.id.item_view, (helper.getLayoutPosition() == 0 ? (R.drawable.shape_white_top12_bg) : (helper.getLayoutPosition() == getData().size() - 1 ? R.drawable.shape_white_bottom12_bg : R.color.white) ));
        helper.setText(R.id.tv_name, talentBean.getName());

        // An empty or null reward description hides the reward view instead of leaving stale or
        // blank text.
        if(TextUtils.isEmpty(talentBean.getRewardDesc())) {
            helper.setVisible(R.id.tv_extra_num, false);
        } else {
            helper.setVisible(R.id.tv_extra_num, true);
            helper.setText(R.id.tv_extra_num, talentBean.getRewardDesc());
        }
        helper.setText(R.id.tv_num, talentBean.getScore() + "");

        // The avatar request uses a 40 dp pixel size and a 40x40 dp placeholder generated from the
        // name with white 11 dp text.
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


        // Order numbers 1, 2 and 3 show medal drawables and hide the numeric rank. Any other
        // number, including 0 or negatives, shows the number as text.
        int resId = 0;
        switch (talentBean.getOrderNo()) {
            case 1: {
                helper.setVisible(R.id.iv_rank, true);
                helper.setVisible(R.id.tv_rank_num, false);
                resId = R.drawable.icon_rank_one;
                break;
            }
            case 2: {
                helper.setVisible(R.id.iv_rank, true);
                helper.setVisible(R.id.tv_rank_num, false);
                resId = R.drawable.icon_rank_two;
                break;
            }
            case 3: {
                helper.setVisible(R.id.iv_rank, true);
                helper.setVisible(R.id.tv_rank_num, false);
                resId = R.drawable.icon_rank_three;
                break;
            }
            // The early return keeps resId at 0 from reaching setImageResource. For example, order
            // 7 shows "7" and leaves the medal view hidden.
            default: {
                helper.setVisible(R.id.iv_rank, false);
                helper.setVisible(R.id.tv_rank_num, true);
                helper.setText(R.id.tv_rank_num, talentBean.getOrderNo() + "");
                return;
            }
        }

        // This is reached only for ranks 1 to 3, with resId set to the matching medal drawable.
        helper.setImageResource(R.id.iv_rank, resId);

    }
}
