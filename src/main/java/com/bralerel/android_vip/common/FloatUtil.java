package com.bralerel.android_vip.common;

import java.util.Calendar;
import java.util.Date;

public class FloatUtil {

    /**
     * Where a date sits in its month's calendar grid: column (0 = Sunday), row (week of the month)
     * and day of the month.
     */
    public static FloatStatus getMonthFloatStatus(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        FloatStatus status = new FloatStatus();
        status.posX = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        status.posY = calendar.get(Calendar.WEEK_OF_MONTH);
        status.posZ = calendar.get(Calendar.DAY_OF_MONTH);
        return status;
    }
}
