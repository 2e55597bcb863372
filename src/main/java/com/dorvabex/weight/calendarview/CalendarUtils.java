/*
 * Maps Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, onto the array by
 * subtracting one. The other two methods both route through that lookup.
 */
package com.dorvabex.weight.calendarview;

import java.util.Calendar;
import java.util.Date;

/**
 * The day of the week as the character written after "星期" (日, 一 ... 六).
 */
public class CalendarUtils {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public static String getDayOfWeekText(Calendar calendar) {
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getWeekDay(Calendar calendar) {
        return getDayOfWeekText(calendar);
    }

    public static String getWeekDesc(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getDayOfWeekText(calendar);
    }
}
