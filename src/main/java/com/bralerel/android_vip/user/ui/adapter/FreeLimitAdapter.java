/*
 * Binds free-quota cards, one per quota record, choosing one of two card designs by quota type and
 * then applying an expired or active color scheme. convert casts each item and calls
 * bindFreeLimit, which fills the title, looks up the shared views and branches on quotaType: 2
 * fills the print layout, and any other value fills the meeting-room layout with both point and
 * quota figures. The expiry pass runs last, so its header background and text colors override what
 * the type branch set. Visibilities and colors are written on each bind because list holders are
 * reused between records.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.widget.textview.AutofitTextView;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.user.model.entity.FreeLimitBean;

import java.util.List;

public class FreeLimitAdapter extends BaseQuickAdapter {

    public FreeLimitAdapter(@Nullable List data) {
        super(R.layout.item_free_limit, data);
    }

    protected void bindFreeLimit(BaseViewHolder holder, FreeLimitBean freeLimitBean) {
        holder.setText(R.id.tv_title, freeLimitBean.getQuotaTypeDesc());
        TextView tvTitleRN = holder.getView(R.id.tv_title_red_new);
        MoneyTextView tvRN = holder.getView(R.id.tv_red_new);
        LinearLayout llBottomNew = holder.getView(R.id.ll_bottom_new);
        MoneyTextView tvFreeLimit = holder.getView(R.id.tv_free_limit);
        AutofitTextView tv2 = holder.getView(R.id.tv_free_limit2);
        //quotaType            1--会议室      2--打印
        if (freeLimitBean.getQuotaType() == 2) {//打印
            // The print total goes to the auto-fitting view as plain text, and the money view used
            // by the other type is set to GONE.
            tv2.setText(freeLimitBean.getTotalQuota());
            tv2.setVisibility(View.VISIBLE);
            tvFreeLimit.setVisibility(View.GONE);
            // In this branch setGone gets true only for ll_print; the other-type rows and the
            // red-packet title, amount and bottom row all get false.
            holder.setGone(R.id.ll_print, true);
            holder.setGone(R.id.ll_other, false);
            holder.setGone(R.id.tv_title_red_new, false);
            holder.setGone(R.id.tv_red_new, false);
            holder.setGone(R.id.ll_bottom_new, false);
            holder.setImageResource(R.id.iv_icon, R.drawable.icon_person_free_print);
            MoneyTextView tvPrintConsume = holder.getView(R.id.tv_print_consume);
            tvPrintConsume.setTextMoney(freeLimitBean.getUsedQuota());
            // Only unexpired print cards get the print header here; expired cards get their
            // background from the expiry pass below.
            if (freeLimitBean.getExpired() == 0) {//0 未过期
                holder.setBackgroundRes(R.id.rl_header_layout, R.drawable.person_free_print);
            }

        } else {//会议室
            // The meeting-room card shows two sets of figures: points (total, used, remaining) in
            // the red-packet rows and quota (total, used, remaining) in the other rows.
            holder.setImageResource(R.id.iv_icon, R.drawable.icon_person_free_meeting);
            holder.setBackgroundRes(R.id.rl_header_layout, R.drawable.person_free_meeting);
            holder.setGone(R.id.ll_print, false);
            // The red-packet title is a fixed string rather than a value from the record.
            holder.setText(R.id.tv_title_red_new, "会议室赠送红包");
            holder.setGone(R.id.tv_title_red_new, true);
            holder.setGone(R.id.tv_red_new, true);
            holder.setGone(R.id.ll_bottom_new, true);
            tvRN.setTextMoney(freeLimitBean.getTotalPoints());
            MoneyTextView consumeNew = holder.getView(R.id.tv_consume_new);
            MoneyTextView surplusNew = holder.getView(R.id.tv_surplus_new);
            consumeNew.setTextMoney(freeLimitBean.getUsedPoints());
            surplusNew.setTextMoney(freeLimitBean.getRemainPoints());

            holder.setGone(R.id.tv_title, true);
            holder.setGone(R.id.ll_below, true);
            holder.setGone(R.id.ll_other, true);
            tvFreeLimit.setTextMoney(freeLimitBean.getTotalQuota());
            tvFreeLimit.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);

            MoneyTextView consume = holder.getView(R.id.tv_consume);
            MoneyTextView surplus = holder.getView(R.id.tv_surplus);
            consume.setTextMoney(freeLimitBean.getUsedQuota());
            surplus.setTextMoney(freeLimitBean.getRemainQuota());
            // Unexpired cards keep the meeting header; expired cards get the failure image from
            // the pass below.
            if (freeLimitBean.getExpired() == 0) {//0 未过期
                holder.setBackgroundRes(R.id.rl_header_layout, R.drawable.person_free_meeting);
            }
        }
        // Runs after the type branch, so an expiry value of 1 replaces the header with the failure
        // background. Both layouts' label and value views are recolored together, including those
        // the current type keeps hidden, so a reused holder never carries the other state's color.
        if (freeLimitBean.getExpired() == 1) {//1-已过期
            holder.setBackgroundRes(R.id.rl_header_layout, R.drawable.person_free_failure);
            holder.setTextColor(R.id.tv_consume1_new, mContext.getResources().getColor(R.color.gray9));
            holder.setTextColor(R.id.tv_consume_new, mContext.getResources().getColor(R.color.gray9));
            holder.setTextColor(R.id.tv_surplus2_new, mContext.getResources().getColor(R.color.gray9));
            holder.setTextColor(R.id.tv_surplus_new, mContext.getResources().getColor(R.color.gray9));
            holder.setTextColor(R.id.tv_consume1, mContext.getResources().getColor(R.color.gray9));
            holder.setTextColor(R.id.tv_consume, mContext.getResources().getColor(R.color.gray9));
            holder.setTextColor(R.id.tv_surplus2, mContext.getResources().getColor(R.color.gray9));
            holder.setTextColor(R.id.tv_surplus, mContext.getResources().getColor(R.color.gray9));
            holder.setTextColor(R.id.tv_print_consume1, mContext.getResources().getColor(R.color.gray9));
            holder.setTextColor(R.id.tv_print_consume, mContext.getResources().getColor(R.color.gray9));
            holder.setGone(R.id.iv_disable, true);
        } else {//未过期
            holder.setTextColor(R.id.tv_consume1_new, mContext.getResources().getColor(R.color.gray6));
            holder.setTextColor(R.id.tv_consume_new, mContext.getResources().getColor(R.color.gray6));
            holder.setTextColor(R.id.tv_surplus2_new, mContext.getResources().getColor(R.color.gray6));
            holder.setTextColor(R.id.tv_surplus_new, mContext.getResources().getColor(R.color.gray6));
            holder.setTextColor(R.id.tv_consume1, mContext.getResources().getColor(R.color.gray6));
            holder.setTextColor(R.id.tv_consume, mContext.getResources().getColor(R.color.gray6));
            holder.setTextColor(R.id.tv_surplus2, mContext.getResources().getColor(R.color.gray6));
            holder.setTextColor(R.id.tv_surplus, mContext.getResources().getColor(R.color.gray6));
            holder.setTextColor(R.id.tv_print_consume1, mContext.getResources().getColor(R.color.gray6));
            holder.setTextColor(R.id.tv_print_consume, mContext.getResources().getColor(R.color.gray6));
            holder.setGone(R.id.iv_disable, false);

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFreeLimit(helper, (FreeLimitBean) item);
    }
}
