package com.lorlator.runner.utils;

/**
 * The older name of {@link DateUtils2} (isEmpty, formatDate, formatDateTime), plus formatTime.
 */
public class CommonUtils extends DateUtils2 {

    /**
     * @return the time of day, "HH:mm"
     */
    public static String formatTime(long timeStamp) {
        // Same as DateUtils.formatTime; the other helpers are inherited from DateUtils2.
        return DateUtils.formatTime(timeStamp);
    }
}
