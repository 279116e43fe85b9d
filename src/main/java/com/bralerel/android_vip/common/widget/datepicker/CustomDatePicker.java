/*
 * Picks a moment between a start and an end parsed from "yyyy-MM-dd HH:mm". The constructor lists
 * each day in the range. show sets the starting moment, kept inside the range, and makeWheels
 * builds the day wheel and, with showSpecificTime, hour and minute wheels from it. onConfirm
 * rebuilds a moment from the wheels, pulls it back into the range, and hands it to the
 * ResultHandler. Closing reports whether a choice was confirmed.
 */
package com.bralerel.android_vip.common.widget.datepicker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bralerel.android_vip.common.widget.picker.picker.WheelPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A date picker between a start and an end ("yyyy-MM-dd HH:mm"): a wheel of days and, with
 * showSpecificTime, wheels of hours and minutes. Confirming hands the chosen moment, kept inside the
 * range, to the ResultHandler as "yyyy-MM-dd HH:mm" and as a Date.
 */
public class CustomDatePicker extends WheelPicker {

    public interface ResultHandler {
        void handle(String time, Date date);

        void dismiss(boolean hasSelect);
    }

    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    private final SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    /**
     * The moment the wheels open at. onConfirm overwrites it with the confirmed moment and reads
     * its hour and minute when the time wheels are off.
     */
    private final Calendar selected = Calendar.getInstance();
    private final List<String> days = new ArrayList<>();
    private boolean showTime = false;
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;

    public CustomDatePicker(Activity activity, ResultHandler handler, String startDate, String endDate) {
        super(activity);
        this.handler = handler;
        start.setTime(parse(startDate));
        end.setTime(parse(endDate));
        Calendar day = (Calendar) start.clone();
        // Adds each day from the start's day up to, but not including, the end's day; the end's
        // day is added after the loop. Example: start on day D at 10:00 and end on day D+2 at
        // 08:00 give D, D+1, D+2. If the end is before the start, only the end's day is listed.
        while (!dayFormat.format(day.getTime()).equals(dayFormat.format(end.getTime())) && day.before(end)) {
            days.add(dayFormat.format(day.getTime()));
            day.add(Calendar.DATE, 1);
        }
        days.add(dayFormat.format(end.getTime()));
    }

    private Date parse(String text) {
        try {
            return format.parse(text);
        } catch (ParseException | NullPointerException e) {
            // Null or unparseable text falls back to the current moment.
            return new Date();
        }
    }

    /** Whether hours and minutes are picked too. */
    public void showSpecificTime(boolean show) {
        this.showTime = show;
    }

    public void setIsLoop(boolean isLoop) {
        setCanLoop(isLoop);
    }

    /** Opens at this moment ("yyyy-MM-dd HH:mm"), kept inside the range. */
    public void show(String time) {
        selected.setTime(parse(time));
        clamp(selected);
        show();
    }

    /**
     * A moment before the start becomes the start, one after the end becomes the end, and anything
     * inside is left alone.
     */
    private void clamp(Calendar calendar) {
        if (calendar.before(start)) {
            calendar.setTime(start.getTime());
        } else if (calendar.after(end)) {
            calendar.setTime(end.getTime());
        }
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Numbers under 10 get a leading zero, so 7 becomes "07".
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    @Override
    protected View makeWheels() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // A day not in the list gives indexOf -1, which becomes the first day.
        dayWheel = newWheel(days, Math.max(0, days.indexOf(dayFormat.format(selected.getTime()))));
        row.addView(dayWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
        if (showTime) {
            // The wheels list 0 to 23 and 0 to 59 in order, so each value is also its index.
            hourWheel = newWheel(numbers(0, 23), selected.get(Calendar.HOUR_OF_DAY));
            minuteWheel = newWheel(numbers(0, 59), selected.get(Calendar.MINUTE));
            row.addView(hourWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(minuteWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    @Override
    protected void onConfirm() {
        Calendar chosen = Calendar.getInstance();
        // The wheel value is an index into days; " 00:00" completes the pattern, and the hour and
        // minute are set just after.
        chosen.setTime(parse(days.get(dayWheel.getValue()) + " 00:00"));
        if (showTime) {
            chosen.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
            chosen.set(Calendar.MINUTE, minuteWheel.getValue());
        } else {
            chosen.set(Calendar.HOUR_OF_DAY, selected.get(Calendar.HOUR_OF_DAY));
            chosen.set(Calendar.MINUTE, selected.get(Calendar.MINUTE));
        }
        // A time wheel can pick a time outside the range on the first or last day. For example,
        // 08:00 on the first day when the start is 10:00 is pulled up to the start.
        clamp(chosen);
        selected.setTime(chosen.getTime());
        handler.handle(format.format(chosen.getTime()), chosen.getTime());
    }

    @Override
    protected void onClosed(boolean confirmed) {
        handler.dismiss(confirmed);
    }
}
