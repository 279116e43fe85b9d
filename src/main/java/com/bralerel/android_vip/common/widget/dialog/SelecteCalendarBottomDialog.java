/*
 * A bottom RxDialog holding a full-width CalendarView limited to midnight today through 30 days
 * later. The constructor sets those bounds before calling notifSelectedDate, so the initial date
 * is clamped into them. Each day change formats the picked day with DateFormats.DateFormatter and
 * passes it to the listener. The dialog does not dismiss itself when a day is picked.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.CalendarView;

import com.bralerel.android_vip.common.DateFormats;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Bottom calendar to pick a reservation day, from today to 30 days ahead; the picked day goes to
 * the listener as yyyy-MM-dd.
 */
public class SelecteCalendarBottomDialog extends RxDialog {

    private CalendarView calendarView;
    private OnBackCalendarListener mOnBackCalendarListener;

    public SelecteCalendarBottomDialog(Context context, String selectedDate) {
        super(context, 0.5f, Gravity.BOTTOM);
        calendarView = new CalendarView(context);
        calendarView.setBackgroundColor(0xFFFFFFFF);
        Calendar today = Calendar.getInstance();
        // Truncating to midnight keeps today selectable. At 15:20, for example, the minimum
        // becomes 00:00 today instead of 15:20.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        calendarView.setMinDate(today.getTimeInMillis());
        // This reuses the truncated Calendar, so the maximum is midnight of the 30th day ahead.
        today.add(Calendar.DAY_OF_MONTH, 30);
        calendarView.setMaxDate(today.getTimeInMillis());
        notifSelectedDate(selectedDate);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // CalendarView's month is zero-based like Calendar's, so it can be passed straight
                // through. The time of day stays the current one, but only the date reaches the
                // formatter.
                picked.set(year, month, dayOfMonth);
                if (mOnBackCalendarListener != null) {
                    mOnBackCalendarListener.onBackItemSelectedDate(DateFormats.DateFormatter.format(picked.getTime()));
                }
            }
        });
        setContentView(calendarView);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    /** Marks the day (yyyy-MM-dd) as the selected one; text that is no date is ignored. */
    public void notifSelectedDate(String date) {
        // A null date leaves the calendar on the date it already shows.
        if (date == null) return;
        try {
            Date parsed = DateFormats.DateFormatter.parse(date);
            // Clamps the parsed date into the allowed range. A date 40 days ahead becomes the
            // maximum, and yesterday becomes the minimum.
            long time = Math.max(calendarView.getMinDate(), Math.min(calendarView.getMaxDate(), parsed.getTime()));
            // No animation, and the view centres on the date.
            calendarView.setDate(time, false, true);
        } catch (ParseException ignored) {
        }
    }

    /**
     * Replaces any earlier listener. With none set, picked days go nowhere.
     */
    public void setmOnBackCalendarListener(OnBackCalendarListener listener) {
        this.mOnBackCalendarListener = listener;
    }

    public interface OnBackCalendarListener {
        void onBackItemSelectedDate(String date);
    }
}
