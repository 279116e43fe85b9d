/*
 * Binds Date items to a week-day picker cell, with the day of month as the number and a weekday
 * label as the title; the label is replaced by the today or tomorrow string for those dates.
 */
package com.bralerel.android_vip.main.ui.adapter;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.DateFormats;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class WeekDayAdapter2 extends BaseQuickAdapter {
    public WeekDayAdapter2(List data) {
        super(R.layout.item_timepicker_week_day, data);
    }

    protected void bindDate(BaseViewHolder helper, Date date) {
        // Formatting uses the shared DateFormats formats, and DateUtils receives the formatted
        // string rather than the Date.
        String dateStr = DateFormats.DATE_FORMAT.format(date);
        String dayOfMonthStr = DateFormats.DAY_FORMAT.format(date);
        final String dateText = DateUtils.getWeekdayOfDate(dateStr);
        helper.setText(R.id.title_time_text, dateText);
        helper.setText(R.id.title_time_num, dayOfMonthStr);
        // Both checks run on the same formatted string. The weekday text set above stays if
        // neither check matches, or if parsing throws ParseException, which is only printed.
        try {
            if (DateUtils.isToday(dateStr)) {
                helper.setText(R.id.title_time_text, mContext.getString(R.string.today));
            }
            if (DateUtils.isTomorrow(dateStr)) {
                helper.setText(R.id.title_time_text, mContext.getString(R.string.tommorow));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDate(helper, (Date) item);
    }
}
