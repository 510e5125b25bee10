package com.lorlator.runner.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the order lists. Formatting goes through the existing
 * {@link com.lorlator.runner.applib.d.DateUtils} and {@link DateUtils2}.
 */
public class DateUtils {

    /**
     * The pattern comes first, then the date.
     */
    public static String format(String pattern, Date date) {
        return com.lorlator.runner.applib.d.DateUtils.formatDate(pattern, date);
    }

    /**
     * The start of an appointment window: day and time, "yyyy-MM-dd HH:mm", so that
     * formatDate(start) + "-" + formatTime(end) shows the whole window.
     */
    public static String formatDate(long timeStamp) {
        return DateUtils2.formatDateTime(timeStamp);
    }

    /**
     * @return the time of day, "HH:mm"
     */
    public static String formatTime(long timeStamp) {
        return com.lorlator.runner.applib.d.DateUtils.formatMillis(timeStamp, "HH:mm");
    }

    /**
     * True when both calendars fall on the same calendar day.
     */
    public static boolean isSameDay(Calendar first, Calendar second) {
        // Each calendar's own fields are compared, so two calendars in different time zones are
        // each judged by their own local day.
        return first.get(Calendar.ERA) == second.get(Calendar.ERA)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
