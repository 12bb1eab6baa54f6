package com.almefen.memobook.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a note's updateTime, a millisecond count kept as a decimal string, in the default time
 * zone.
 */
public class CalendarUtil {

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** Hour and minute, HH:mm. */
    public static String getTime(String time) {
        return formatTime(time, "HH:mm");
    }

    /** Weekday in Chinese, 星期一 to 星期日. */
    public static String getWeek(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(time));
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Day of the month, dd. */
    public static String getDay(String time) {
        return formatTime(time, "dd");
    }

    /** Month and year, yyyy年MM月. */
    public static String getMonthYear(String time) {
        return formatTime(time, "yyyy年MM月");
    }

    /** Date and time of the last update, yyyy-MM-dd HH:mm. */
    public static String convertTime(String time) {
        return formatTime(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(String time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(time)));
    }
}
