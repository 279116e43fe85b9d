/*
 * Date helpers for the app's screens: they build date strings ("yyyy-MM-dd" and similar patterns),
 * name weekdays from string resources with a "today" label, test dates against today or tomorrow,
 * and compute a half-hour slot for the current time. getCalendarDays puts them together: it uses
 * getDateOffset(31) for the window's end, then builds month grids and keeps the days between
 * today's midnight and that end, each tagged by FloatUtil.getMonthFloatStatus. The methods are
 * static and keep no state between calls except the formatter and hourValue fields, which each
 * call overwrites. The weekday methods need WEApplication.getInstance() to be set, because they
 * read its resources.
 */
package com.bralerel.android_vip.common.utils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.DateFormats.DateFormatter;
import com.bralerel.android_vip.common.FloatStatus;
import com.bralerel.android_vip.common.FloatStatusRecord;
import com.bralerel.android_vip.common.FloatUtil;
import com.bralerel.android_vip.common.WEApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

public class DateUtils {

    /**
     * formatter shared by formatDate and formatTimestamp
     */
    private static SimpleDateFormat formatter;

    /**
     * Works out tomorrow by hand from today's year, month (1-based) and day, and pads month and
     * day to two digits. For example, day 30 of month 4 gives day 1 of month 5, and day 31 of
     * month 12 gives day 1 of month 1 of the next year.
     */
    public static String getTomorrow() {
        String[] months31 = {"1", "3", "5", "7", "8", "10", "12"};
        String[] months30 = {"4", "6", "9", "11"};
        List list1, list2;
        list1 = Arrays.asList(months31);
        list2 = Arrays.asList(months30);
        int year, month, day;
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1; // get(Calendar.Month)  from 0..11
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Day 30 needs the month's length: a 31-day month goes on to day 31, while a 30-day month
        // moves to day 1 of the next month.
        if (day == 30) {//day == 30 判断下一月的 day
            if (list1.contains(String.valueOf(month))) {
                day += 1;
            }
            if (list2.contains(String.valueOf(month))) {
                day = 1;
                // Month 12 is not in months30, so inside this branch the month is always below 12
                // and simply goes up by one.
                if (month != 12) {//month+1
                    month += 1;
                } else {//12月 year +1 month day=1
                    year += 1;
                    month = 1;
                }

            }
        } else if (day == 31) {
            day = 1;
            if (month != 12) {//month+1
                month += 1;
            } else {//12月 year +1 month day=1
                year += 1;
                month = 1;
            }
        } else if (month == 2 && day == calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            day = 1;
            month = 3;
        } else {
            day += 1;
        }


        // Each of the four branches adds a leading zero to whichever of month and day is a single
        // digit; month 3, day 1 becomes "-03-01".
        if (month < 10) {
            if (day >= 10) {
                return year + "-0" + month + "-" + day;
            } else {
                return year + "-0" + month + "-0" + day;
            }
        } else {
            if (day >= 10) {
                return year + "-" + month + "-" + day;
            } else {
                return year + "-" + month + "-0" + day;
            }
        }
    }


    /**
     * Adds offset days to the day of the month and relies on Calendar's lenient rollover. For
     * example, day 20 of January plus 31 gives day 51, which becomes February 20. A negative
     * offset moves back the same way.
     */
    public static String getDateOffset(int offset) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        Date newDate = null;

        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + offset);
        try {
            // Formatting and then parsing drops the time of day. The result is formatted once
            // more, so only the date string reaches the caller.
            newDate = sdf.parse(sdf.format(c.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(newDate);
    }

    /**
     * Writes a new "yyyy-MM-dd" formatter into the shared static field on every call and formats
     * time as epoch milliseconds in the default time zone.
     */
    public static String formatDate(long time) {
        Date newDate = new Date(time);
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(newDate);
    }

    /**
     * 时间段格式化
     */
    public static String formatTimeRange(long start_at, long end_at) {
        // Locale.CHINA is fixed for all three patterns, so the digits and separators do not change
        // with the device locale.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat mdDateFormatter = new SimpleDateFormat("MM-dd", Locale.CHINA);

        SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Date newDate = new Date(start_at);
        Date endDate = new Date(end_at);

        Calendar nowCalendar = Calendar.getInstance();

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(start_at);
        String date;
        // The year is left out when the start falls in the current year ("MM-dd"); otherwise the
        // full "yyyy-MM-dd" is used.
        if (nowCalendar.get(Calendar.YEAR) == startCalendar.get(Calendar.YEAR)) {
            date = mdDateFormatter.format(newDate);
        } else {
            date = dateFormatter.format(newDate);
        }

        // The weekday comes from getRelativeWeekday, so a start on today's date shows the today
        // label instead of a weekday name.
        String weekday = " (" + DateUtils.getRelativeWeekday(start_at) + ") ";
        String timeRange = timeFormatter.format(newDate);
        // The end time is appended only when end_at is not before start_at. An end earlier than
        // the start leaves just the start time, as in "HH:mm" alone.
        if (end_at >= start_at) {
            timeRange += "-" + timeFormatter.format(endDate);
        }
        return date + weekday + timeRange;
    }

    /**
     * parsing timestamp to date string
     */
    public static String formatTimestamp(String timeStamp) {
        // timeStamp must be epoch milliseconds as decimal text. Long.valueOf throws
        // NumberFormatException on anything else, including null and empty text.
        Date newDate = new Date(Long.valueOf(timeStamp));
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(newDate);
    }

    /**
     * 根据日期获取星期 如果是今天 则显示今天
     */
    public static String getWeekdayName(Calendar currentDate) {
        // This holds the current date, which is used only for the today check at the end.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String string = "";
        // Exactly one DAY_OF_WEEK value matches, so string ends up as a single weekday name taken
        // from resources.
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            string += WEApplication.getInstance().getResources().getString(R.string.monday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.tuesday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.wednesday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.thursday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.friday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.saturday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.sunday);
        }
        // When year, month and day all equal the current date, the weekday name is replaced by the
        // today resource.
        if (currentDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && currentDate.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && currentDate.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {

            string = WEApplication.getInstance().getResources().getString(R.string.today);
        }

        return string;
    }

    /**
     * 去重，按照添加顺序
     */
    public static List<Date> removeDuplicates(List<Date> dateList) {
        // LinkedHashSet keeps the first occurrence of each Date in the order it was added. Date
        // equality compares milliseconds, so two times on the same day both stay.
        LinkedHashSet<Date> set = new LinkedHashSet<>();
        set.addAll(dateList);
        // The caller's list is cleared and refilled in place, and the same list object is
        // returned, so dateList must be modifiable.
        dateList.clear();
        dateList.addAll(set);
        return dateList;
    }

    /**
     * 根据时间戳获取 星期几
     */
public static String getRelativeWeekday(long time) {
        // The timestamp is turned into DateFormatter.DATE_FORMAT text and read back as
        // "yyyy-MM-dd" to get the start of that day.
        String dateString = DateFormatter.DATE_FORMAT.format(new Date(time));
        String string = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Calendar currentDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        try {
            // If parsing fails, currentDate keeps the current time, so today's label is returned.
            currentDate.setTime(simpleDateFormat.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            string += WEApplication.getInstance().getResources().getString(R.string.monday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.tuesday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.wednesday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.thursday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.friday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.saturday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.sunday);
        }
        if (currentDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && currentDate.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && currentDate.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {

            string = WEApplication.getInstance().getResources().getString(R.string.today);
        }

        return string;
    }

    /**
     * 根据日期字符串获取 星期几
     */
    public static String getWeekdayOfDate(String date) {
        // Unlike the other weekday methods, this one never gives the today label. A date that
        // cannot be parsed yields the weekday of the current moment.
        String string = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Calendar currentDate = Calendar.getInstance();
        try {
            currentDate.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            string += WEApplication.getInstance().getResources().getString(R.string.monday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.tuesday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.wednesday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.thursday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.friday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.saturday);
        }
        if (currentDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            string = string + WEApplication.getInstance().getResources().getString(R.string.sunday);
        }

        return string;
    }

    /**
     * 获取从今天起 31 天内的日历数据
     */
    public static List<FloatStatusRecord> getCalendarDays() {
        // calendar holds the current moment; each month grid below starts from a copy of it.
        Calendar calendar = Calendar.getInstance();
        Date minDate = new Date();
        Date max = null;

        HashMap<String, ArrayList<FloatStatusRecord>> nativeWeek = new HashMap();
        // 最大值 为今天之后第 31 天
        // 最小值 为当前日期
        String string1 = DateFormatter.DATE_FORMAT.format(minDate);
        try {
            minDate = DateFormatter.DATE_FORMAT.parse(string1);
            // The window runs from today's midnight (inclusive) to the midnight 31 days later
            // (exclusive), so it covers 31 days.
            max = DateFormatter.DATE_FORMAT.parse(DateUtils.getDateOffset(31));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Date nowD = new Date(System.currentTimeMillis());
        final String dateNow = df.format(nowD);

        final String dateMax = DateUtils.getDateOffset(31);

        int groupNum;
        int minYear, minMonth, minDay;
        int maxYear = 0, maxMonth = 0, maxDay;
        minYear = calendar.get(Calendar.YEAR);
        minMonth = calendar.get(Calendar.MONTH);
        minDay = calendar.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(dateMax);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date);
            maxYear = calendar1.get(Calendar.YEAR);
            maxMonth = calendar1.get(Calendar.MONTH);
            maxDay = calendar1.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // groupNum is the number of month grids needed to cover the window. Within one year it is
        // the month difference plus one; for example, January 31 plus 31 days reaches March 3,
        // which gives 3. Crossing into a new year can only go from December to January, which
        // gives 2.
        if (minYear == maxYear) {
            switch (maxMonth - minMonth) {
                case 0:
                    groupNum = 1;
                    break;
                case 1:
                    groupNum = 2;
                    break;
                case 2:
                    groupNum = 3;
                    break;
                default:
                    groupNum = 0;
            }
        } else {
            groupNum = 2;
        }

        nativeWeek.clear();

        for (int i = 0; i < groupNum; ++i) {
            ArrayList<FloatStatusRecord> monthRecords = new ArrayList<>();

            // Grid i starts from the current moment moved forward i months, and clone keeps the
            // shared calendar unchanged.
            Calendar calendar1 = (Calendar) calendar.clone();
            // 切换到第 i 个月
            calendar1.add(Calendar.MONTH, i);

            // 设置为第一天
            calendar1.set(Calendar.DAY_OF_MONTH, 1);
            // 切换到星期日为一星期的第一天
            calendar1.add(Calendar.DATE, -(calendar1.get(Calendar.DAY_OF_WEEK)) + 1);
            // 获取整个日历表数据 6 * 7
            int sundayCount = 0;
            // Fills a 6 × 7 grid, 42 days, starting from the Sunday on or before the month's first
            // day. DAY_OF_WEEK is 1 for Sunday, so a first day falling on Wednesday (4) moves back
            // 3 days.
            while (monthRecords.size() < 6 * 7) {
                Date time = calendar1.getTime();
                FloatStatus status = FloatUtil.getMonthFloatStatus(time);
                monthRecords.add(new FloatStatusRecord(time, status));
                // getDate() is the day of the month, so this counts the days numbered 7 in the
                // grid, not Sundays.
                if (String.valueOf(calendar1.getTime().getDate()).equals("7")) {
                    sundayCount++;
                }
                calendar1.add(Calendar.DAY_OF_MONTH, 1);
            }
            // When two days numbered 7 appear, the grid reaches the 7th of the following month.
            // The last row of 7 days is then dropped, leaving 35 records.
            if (sundayCount >= 2) {
                ArrayList<FloatStatusRecord> listDate = new ArrayList();
                for (int j = 0; j < monthRecords.size() - 7; j++) {
                    listDate.add(monthRecords.get(j));
                }
                monthRecords = new ArrayList<>();
                monthRecords.addAll(listDate);
            }
            nativeWeek.put(String.valueOf(i), monthRecords);
        }
        List<FloatStatusRecord> returnlist = new ArrayList<>();
        // The grids overlap where one month's trailing days meet the next month's leading days.
        // addedTimes stores each timestamp, and only its first record inside the window is kept.
        // The order of the result follows the HashMap's key iteration.
        LinkedHashSet<Long> addedTimes = new LinkedHashSet<>();
        for (String key : nativeWeek.keySet()) {
            ArrayList<FloatStatusRecord> monthList = nativeWeek.get(key);
            for (FloatStatusRecord monthFloatStatusRecord : monthList) {
                if (minDate.getTime() <= monthFloatStatusRecord.getTimestamp().getTime() &&
                        monthFloatStatusRecord.getTimestamp().getTime() < max.getTime() &&
                        addedTimes.add(monthFloatStatusRecord.getTimestamp().getTime())) {
                    returnlist.add(monthFloatStatusRecord);

                }
            }
        }
        return returnlist;
    }

    /**
     * Holds the last result of getHourSlot; no other method writes it.
     */
    private static int hourValue;

    /**
     * 获取当前时间对应的刻度
     * 用小时*2 推导, 超过30分再加1
     */
    public static int getHourSlot() {
        Calendar now = Calendar.getInstance();

        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        int i = -1;
        // String.valueOf(hour) has no leading zero ("0" to "23"), so none of these cases matches
        // and i stays -1.
        switch (String.valueOf(hour)) {
            case "00":
                i = 0;
                break;
            case "01":
                i = 1;
                break;
            case "02":
                i = 2;
                break;
            case "03":
                i = 3;
                break;
            case "04":
                i = 4;
                break;
            case "05":
                i = 5;
                break;
            case "06":
                i = 6;
                break;
            case "07":
                i = 7;
                break;
            case "08":
                i = 8;
                break;
            case "09":
                i = 9;
                break;
        }

        // With i at -1 the default case runs, giving hour * 2. For example, 14:45 gives 28, and
        // the minute check then adds 1 to make 29.
        switch (i) {
            case 0:
                hourValue = 1;
                break;
            case 1:
                hourValue = 2;
                break;
            case 2:
                hourValue = 4;
                break;
            case 3:
                hourValue = 6;
                break;
            case 4:
                hourValue = 8;
                break;
            case 5:
                hourValue = 10;
                break;
            case 6:
                hourValue = 12;
                break;
            case 7:
                hourValue = 14;
                break;
            case 8:
                hourValue = 16;
                break;
            case 9:
                hourValue = 18;
                break;
            default:
                hourValue = hour * 2;
                break;
        }

        // The slot goes up only for minutes 31 to 59. Minute 30 itself stays on the hour's slot,
        // so 9:30 gives 18.
        if (minute > 30) {
            hourValue += 1;
        }

        return hourValue;
    }

    /**
     * 判断是否明天
     */
    @SuppressWarnings("deprecation")
    public static boolean isTomorrow(String dateStr) throws ParseException {
        // Returns true only when dateStr is the day after today, also across a year's end (1
        // January on 31 December), comparing year and day of year with today plus one day. A
        // dateStr that cannot be parsed throws ParseException to the caller.
        Calendar now = Calendar.getInstance();
        Date nowDate = new Date(System.currentTimeMillis());
        now.setTime(nowDate);
        now.add(Calendar.DATE, 1);
        Calendar current = Calendar.getInstance();
        Date currentDate = DateFormatter.DATE_FORMAT.parse(dateStr);
        current.setTime(currentDate);
        if (current.get(Calendar.YEAR) == (now.get(Calendar.YEAR))) {
            if (current.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回明天时间
     */
    public static String getTomorrowDateTime() {
        // This is the current time 24 hours later, to the minute, using a 24-hour clock and
        // Locale.CHINA digits.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, 1);
        String tomorrow = sdf.format(calendar.getTime());
        return tomorrow;
    }

    /**
     * 判断是否是今天
     */
    public static boolean isToday(String dateStr) throws ParseException {
        // now holds the current date and time; it is compared with the parsed dateStr by calendar
        // year and day of year. A dateStr that DateFormatter.DATE_FORMAT cannot parse throws
        // ParseException to the caller.
        Calendar now = Calendar.getInstance();
        Date nowDate = new Date(System.currentTimeMillis());
        now.setTime(nowDate);
        Calendar current = Calendar.getInstance();
        Date currentDate = DateFormatter.DATE_FORMAT.parse(dateStr);
        current.setTime(currentDate);
        if (current.get(Calendar.YEAR) == (now.get(Calendar.YEAR))) {
            if (current.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == 0) {
                return true;
            }
        }
        return false;
    }

    /** True when the date falls on today's calendar day. */
    public static boolean isToday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }
}
