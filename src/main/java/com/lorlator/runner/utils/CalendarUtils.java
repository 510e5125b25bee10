package com.lorlator.runner.utils;

import java.util.Calendar;

/**
 * Calendar helpers.
 */
public class CalendarUtils {

    /**
     * @return a copy of the calendar set to 00:00:00.000 of its day
     */
    public static Calendar getDayStart(Calendar calendar) {
        // Cloned, so the argument is unchanged. For example, 15:42:10.300 becomes 00:00:00.000 of
        // the same day in its own time zone.
        Calendar dayStart = (Calendar) calendar.clone();
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        return dayStart;
    }
}
