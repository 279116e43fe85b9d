package com.bralerel.android_vip.common;

import java.text.FieldPosition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The date patterns the screens share. Dates sent to and read from the server are yyyy-MM-dd.
 * SimpleDateFormat is not thread-safe; the helpers below lock it.
 */
public class DateFormats {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** Day of the month, two digits. */
    public static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("dd", Locale.CHINA);
    public static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy", Locale.CHINA);
    public static final SimpleDateFormat SAME_YEAR_FORMAT = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
    public static final SimpleDateFormat OTHER_YEAR_FORMAT = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
    /** Year and week of the year: two dates of the same week give the same key. */
    public static final SimpleDateFormat dayKeyFormat = new SimpleDateFormat("yyyy-ww", Locale.CHINA) {
        // The week's year is the year of its last day ('Y' needs API 24, and minSdk is 19).
        @Override
        public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, (calendar.getFirstDayOfWeek() + 6 - calendar.get(Calendar.DAY_OF_WEEK)) % 7);
            return super.format(calendar.getTime(), toAppendTo, pos);
        }
    };

    /** yyyy-MM-dd, the form of dates in requests and answers. */
    public static class DateFormatter {
        public static final SimpleDateFormat DATE_FORMAT = DateFormats.DATE_FORMAT;

        public static String format(Date date) {
            synchronized (DATE_FORMAT) {
                return DATE_FORMAT.format(date);
            }
        }

        public static Date parse(String text) throws ParseException {
            synchronized (DATE_FORMAT) {
                return DATE_FORMAT.parse(text);
            }
        }
    }

    /** The day of the month, as shown under a weekday. */
    public static class DayFormatter {
        public static String format(Date date) {
            synchronized (DAY_FORMAT) {
                return DAY_FORMAT.format(date);
            }
        }
    }

    /** Month, day and weekday, e.g. 06月15日 星期一. */
    public static class DayNumberFormat {
        private static final SimpleDateFormat FORMAT = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);

        public static String format(Date date) {
            synchronized (FORMAT) {
                return FORMAT.format(date);
            }
        }
    }

    /** Year and week of the year, to tell whether two dates fall in the same week. */
    public static class WeekFormat {
        public static String format(Date date) {
            synchronized (dayKeyFormat) {
                return dayKeyFormat.format(date);
            }
        }
    }
}
