package com.lorlator.zxing.util;

import com.lorlator.runner.applib.d.DateUtils;

import java.util.Calendar;

/**
 * Times of the scan screens: the server's record times and the cutoff of local scan records.
 */
public class TimeUtils {

    /**
     * "2018-02-22 16:45:21" in millis (device time zone); 0 when it does not parse.
     */
    public static long parseTime(String time) {
        return DateUtils.parseToMillis(time);
    }

    /**
     * Start of today: local scan records from before it are deleted.
     */
    public static long getCutoffTime() {
        // Uses the device time zone and clock, so a time zone change moves the cutoff.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // e.g. at 16:45 this is today at 00:00:00.000.
        return cal.getTimeInMillis();
    }
}
