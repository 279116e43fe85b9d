/*
 * Binds one talent ranking row for the full ranking list. Each row shows a rank badge or number,
 * name, optional slogan, score, level, a gender icon, an avatar and a neighbour label. The base
 * adapter calls convert for every row, and convert casts the item to a TalentBean and passes it to
 * bindMoreTalent. Each branch sets the visibility of the views it controls both ways, because the
 * base adapter may reuse row views.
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
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.textview.LevelTextView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.member.model.entity.TalentRankBeanData;

import java.util.List;

public class MoreTalentAdapter extends BaseQuickAdapter {
    public MoreTalentAdapter(@Nullable List data) {
        super(R.layout.adapter_item_more_talent, data);
    }

    protected void bindMoreTalent(BaseViewHolder helper, TalentRankBeanData.TalentBean item) {
        LevelTextView tvLV = helper.getView(R.id.tv_lv);
        tvLV.setTextLevel(item.getLevel());
        helper.setVisible(R.id.v_line, true);
        // The row of the signed-in user gets the second selector as its background, and every
        // other row gets the default one. For example, if SharedPrefs.getId() returns 42 and the
        // item uid is 42, the highlighted selector is used.
        helper.setBackgroundRes(R.id.item_view,SharedPrefs.getId() == item.getUid() ? R.drawable.talent_rank_list_selector2 : R.drawable.talent_rank_list_selector);
        CircleImageView ivTalentPic = helper.getView(R.id.kr_talent_pic);
        // An order number of 0 means the talent has no place on the list, and the row shows the
        // no_rank_list text instead of a number.
        if (item.getOrderNo() != 0) {
            switch (item.getOrderNo()) {
                case 1:
                    helper.setVisible(R.id.iv_rank, true);
                    helper.setVisible(R.id.tv_rank_num, false);

                    helper.setImageResource(R.id.iv_rank, R.drawable.icon_rank_one);
                    break;
                case 2:
                    helper.setVisible(R.id.iv_rank, true);
                    helper.setVisible(R.id.tv_rank_num, false);

                    helper.setImageResource(R.id.iv_rank, R.drawable.icon_rank_two);
                    break;
                case 3:
                    helper.setVisible(R.id.iv_rank, true);
                    helper.setVisible(R.id.tv_rank_num, false);

                    helper.setImageResource(R.id.iv_rank, R.drawable.icon_rank_three);
                    break;
                // Any order number other than 0 to 3 is shown as plain text, so 7 becomes "7". A
                // negative value would also land here.
                default:
                    helper.setVisible(R.id.iv_rank, false);
                    helper.setVisible(R.id.tv_rank_num, true);

                    // Appending an empty string turns the int into text. Passing the bare int
                    // could be read as a string resource id.
                    helper.setText(R.id.tv_rank_num, item.getOrderNo() + "");
                    break;
            }
        } else {
            helper.setVisible(R.id.iv_rank, false);
            helper.setVisible(R.id.tv_rank_num, true);
            helper.setText(R.id.tv_rank_num, mContext.getString(R.string.no_rank_list));
        }


        helper.setText(R.id.tv_rank_name, item.getName());
        if (TextUtils.isEmpty(item.getSlogan())) {
            helper.setVisible(R.id.tv_rank_signature, false);
        } else {
            helper.setVisible(R.id.tv_rank_signature, true);
            helper.setText(R.id.tv_rank_signature, item.getSlogan());
        }
        helper.setText(R.id.tv_talent_rank_value, item.getScore() + "");
        // Gender 0 and 1 each pick their own icon. Any other value passes false to setGone and
        // sets no icon.
        if (item.getGender() == 0) {
            helper.setGone(R.id.iv_kr_talent_sex, true);
            helper.setImageResource(R.id.iv_kr_talent_sex, R.drawable.icon_square_gilr_nor);
        } else if (item.getGender() == 1) {
            helper.setGone(R.id.iv_kr_talent_sex, true);
            helper.setImageResource(R.id.iv_kr_talent_sex, R.drawable.icon_square_boy_nor);
        } else {
            helper.setGone(R.id.iv_kr_talent_sex, false);
        }

        // The avatar URL is sized to 40dp. Until it loads, a generated drawable is shown: 40dp
        // square, drawn from the name in white 11dp text, with setMaxLength(2, false) applied to
        // the name.
        Glide.with(mContext).load(ImageUrlUtils.getSizedUrl(WEApplication.getInstance(), item.getAvatar(), ViewUtils.dp2px(40f))).apply(new RequestOptions().placeholder(
                AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(40f)).setHeight(ViewUtils.dp2px(40f)).setTextSize(ViewUtils.dp2px(11f)).setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false)
                        .createDrawable(item.getName()))).into(ivTalentPic);
        // The neighbour label shows only for the exact type "CMT". Putting the constant first
        // means a null type simply hides the label.
        if ("CMT".equals(item.getNeighborType())) {
            helper.setVisible(R.id.tv_talent_neighbor, true);
        } else {
            helper.setVisible(R.id.tv_talent_neighbor, false);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMoreTalent(helper, (TalentRankBeanData.TalentBean) item);
    }
}
