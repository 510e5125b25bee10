package com.lidroid.xutils.util;

import android.util.Log;

/**
 * Stand-in for xUtils 2's {@code LogUtils}: logcat with a tag naming the calling class, method
 * and line. Only the member the app calls.
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void e(String content) {
        // Always logs; xUtils skips this when allowE is false.
        Log.e(tag(), content);
    }

    private static String tag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        className = className.substring(className.lastIndexOf('.') + 1);
        return String.format("%s.%s(L:%d)", className, caller.getMethodName(), caller.getLineNumber());
    }
}
