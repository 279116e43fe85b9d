/*
 * Renders recharge packages as selectable cards, each showing points, bonus points, a price with a
 * yuan sign and a first-purchase discount label. The item's isShow flag acts as the selected state
 * and switches the backgrounds and text colors between a highlighted set and a grey set.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.user.model.entity.ChargeGoods;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter {


    public RechargeAdapter(@Nullable List data) {
        super(R.layout.item_recharge_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGoods(helper, (ChargeGoods.VoListBean) item);
    }

    protected void bindGoods(BaseViewHolder helper, ChargeGoods.VoListBean item) {
        String textColor = "";
        // Bonus points show as "+" plus the number, so 50 becomes "+50", and the field is blank
        // when the bonus is 0.
        helper.setText(R.id.tv_points_num, item.getPoints() + "");
        helper.setText(R.id.tv_points_give, item.getGivePoints() == 0 ? "" : "+" + item.getGivePoints());
        helper.setText(R.id.tv_money, "¥" + item.getPrice());
        helper.setText(R.id.tv_first_desc, item.getFirstDiscountDesc());

        // In both states the discount label gets its tagged background only when discount text
        // exists; otherwise it gets the empty mask.
        if (item.isShow()) {
            //首次标签
            helper.setBackgroundRes(R.id.tv_first_desc, !TextUtils.isEmpty(item.getFirstDiscountDesc()) ? R.drawable.icon_mask_first : R.drawable.icon_mask_empty);
            //item 底色 边框
            helper.setBackgroundRes(R.id.item_view, R.drawable.shape_rect_12_selected);
            //选中颜色
            helper.setTextColor(R.id.tv_points_num, Color.parseColor("#C48641"));
            helper.setTextColor(R.id.tv_points_desc, Color.parseColor("#C48641"));
            helper.setTextColor(R.id.tv_money, Color.parseColor("#C48641"));
            // The bonus-points color is picked per state and applied once after the branch. Both
            // branches assign it, so the initial value is never parsed.
            textColor = "#D6954E";
        } else {
            helper.setBackgroundRes(R.id.tv_first_desc, !TextUtils.isEmpty(item.getFirstDiscountDesc()) ? R.drawable.icon_mask_first_def : R.drawable.icon_mask_def);
            helper.setBackgroundRes(R.id.item_view, R.drawable.shape_rect_12_dc);
            helper.setTextColor(R.id.tv_points_num, Color.parseColor("#C3C3C3"));
            helper.setTextColor(R.id.tv_points_desc, Color.parseColor("#C3C3C3"));
            helper.setTextColor(R.id.tv_money, Color.parseColor("#C3C3C3"));
            textColor = "#C3C3C3";
        }
        helper.setTextColor(R.id.tv_points_give, Color.parseColor(textColor));

    }
}
