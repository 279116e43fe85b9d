/*
 * Shows a strip of dates, each as a weekday label over a day number, with one date highlighted as
 * selected. convert casts each item to Date, and bindDate formats it twice. The full string from
 * DateFormats.DateFormatter feeds the weekday lookup, the today and tomorrow checks, and the
 * comparison with selectedDate. DayFormatter gives the number shown. setSelectedDate stores the
 * chosen string and redraws every row.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.DateFormats;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.common.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekDayAdapter extends BaseQuickAdapter {
    public WeekDayAdapter(List data) {
        super(R.layout.item_week_day, data);
    }

    /**
     * Empty until setSelectedDate is called, so no row is highlighted at first. It must use the
     * DateFormatter format to match a row, and a null value makes bindDate throw a
     * NullPointerException.
     */
    private String selectedDate = "";

    /**
     * Parses dateStr with the yyyy-MM-dd pattern, so DateFormatter output must match that pattern.
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday gives 4 and
     * the three_day string. If parsing fails, the calendar keeps the current time and the current
     * weekday's name is returned.
     */
    private String getWeekdayName(String dateStr) {
        String weekdayName = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        Calendar calendar = Calendar.getInstance();
        try {
            date = format.parse(dateStr);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            weekdayName += mContext.getString(R.string.sun_day);
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            weekdayName += mContext.getString(R.string.one_day);
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            weekdayName += mContext.getString(R.string.two_day);
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            weekdayName += mContext.getString(R.string.three_day);
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            weekdayName += mContext.getString(R.string.four_day);
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            weekdayName += mContext.getString(R.string.five_day);
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            weekdayName += mContext.getString(R.string.six_day);
        }
        return weekdayName;
    }

    protected void bindDate(BaseViewHolder helper, Date item) {
        String Fullformat = DateFormats.DateFormatter.format(item);
        String formatDay = DateFormats.DayFormatter.format(item);
        helper.setText(R.id.tv_week, getWeekdayName(Fullformat));
        helper.setText(R.id.tv_day, formatDay);
        // Each bind first resets the indicator and both text colors to the unselected defaults, so
        // a recycled row starts clean before the selected branch overrides them.
        helper.getView(R.id.iv_date_indictor).setVisibility(View.INVISIBLE);
        helper.setTextColor(R.id.tv_week, mContext.getResources().getColor(R.color.gray6));
        helper.setTextColor(R.id.tv_day, mContext.getResources().getColor(R.color.gray6));
        TextView tvWeek = (TextView) helper.getView(R.id.tv_week);
        TextView tvDay = (TextView) helper.getView(R.id.tv_day);
        try {
            // The weekday label is replaced by the today or tomorrow string when DateUtils
            // matches. A ParseException from either check leaves the label already set.
            if (DateUtils.isToday(Fullformat)) {
                helper.setText(R.id.tv_week, mContext.getString(R.string.today));
            }
            if (DateUtils.isTomorrow(Fullformat)) {
                helper.setText(R.id.tv_week, mContext.getString(R.string.tommorow));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only the selected row gets the indicator, bold text and the black3 color. The else
        // branch restores normal weight, because the colors were already reset above.
        if (selectedDate.equals(Fullformat)) {
            helper.getView(R.id.iv_date_indictor).setVisibility(View.VISIBLE);

            tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvDay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            helper.setTextColor(R.id.tv_week, mContext.getResources().getColor(R.color.black3));
            helper.setTextColor(R.id.tv_day, mContext.getResources().getColor(R.color.black3));
        } else {
            tvWeek.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvDay.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, which highlights the new date and clears the old one
     * in the same pass.
     */
    public void setSelectedDate(String date) {
        selectedDate = date;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDate(helper, (Date) item);
    }
}
