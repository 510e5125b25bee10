/*
 * Static helpers that read the current year and month and convert between epoch milliseconds, Date
 * values and text using SimpleDateFormat patterns, which apply the device's default time zone.
 */
package com.lorlator.runner.applib.d;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    public static int getCurrentYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar months start at 0, so January is returned as 1.
        return cal.get(Calendar.MONTH) + 1;
    }

    public static long getCurrentTimeGmt8() {
        Calendar cal = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
        cal.setTimeZone(timeZone);
        return cal.getTimeInMillis();
    }

    public static long parseToMillis(String dateTime) {
        // Stays 0 when the text cannot be parsed, so a result of 0 also signals failure.
        long millis = 0;
        // A new formatter on each call, since SimpleDateFormat instances are not thread-safe;
        // parsing uses the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(dateTime);
            if (date != null) {
                millis = date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Inverse of parseToMillis: same pattern and the default time zone.
     */
    public static String formatDateTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String timeStamp = formatter.format(new Date(time));
        return timeStamp;
    }

    public static String formatMillis(long deliverTime, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(deliverTime));
    }

    /**
     * Keeps only the year and month of the calendar's current time.
     */
    public static String formatMonth(Calendar cal) {
        return formatDate("yyyy-MM", cal.getTime());
    }

    public static String formatDate(String pattern, Date deliverTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(deliverTime);
    }

    public static String formatWithPattern(Date deliveTime, String pattern) {
        SimpleDateFormat fmt = new SimpleDateFormat(pattern);
        return fmt.format(deliveTime);
    }
}
