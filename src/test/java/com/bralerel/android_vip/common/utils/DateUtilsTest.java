package com.bralerel.android_vip.common.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;

/** The rule the booking screens' day strips label 明天 / Tomorrow by. */
public class DateUtilsTest {

    @Test
    public void tomorrowIsTheDayAfterTodayAlsoAcrossAYearsEnd() throws Exception {
        String today;
        String answers;
        do { // asked again if the day turned while asking
            today = day(0);
            answers = DateUtils.isTomorrow(day(0)) + " " + DateUtils.isTomorrow(day(1)) + " "
                    + DateUtils.isTomorrow(day(2));
        } while (!today.equals(day(0)));
        assertEquals("today " + today + ": today, tomorrow, the day after", "false true false", answers);
    }

    private static String day(int ahead) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, ahead);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }
}
