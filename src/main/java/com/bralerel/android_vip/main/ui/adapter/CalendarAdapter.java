package com.bralerel.android_vip.main.ui.adapter;

import android.graphics.Color;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseRecyclerAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.member.model.entity.CalendarBean;

import java.util.List;

/**
 * The sign-in calendar of the Mid-Autumn page: the day of the month ("yyyy-MM-dd" read from its
 * end) and whether the member signed in that day.
 */
public class CalendarAdapter extends BaseRecyclerAdapter<CalendarBean, BaseViewHolder> {

    public CalendarAdapter(List<CalendarBean> data) {
        super(R.layout.equity_item_calendar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarBean item) {
        String date = item.getDate() == null ? "" : item.getDate();
        helper.setText(R.id.tv_day, date.length() >= 2 ? date.substring(date.length() - 2) : date);
        helper.setText(R.id.tv_sign, item.isSigned() ? "已签" : "未签");
        helper.setTextColor(R.id.tv_sign, Color.parseColor(item.isSigned() ? "#FBAA32" : "#999999"));
    }
}
