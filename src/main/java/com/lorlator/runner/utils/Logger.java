/*
 * Static logging facade over android.util.Log with DEBUG, INFO, WARN and ERROR levels. Every
 * public method leads into the private log(level, tag, msg, throwable). That method drops levels
 * below debugLevel and splits long messages into chunks. printLog then picks the matching Log call
 * for each chunk.
 */
package com.lorlator.runner.utils;

import android.util.Log;

public class Logger {

    /**
     * levelOf("DEBUG") returns 1, the lowest value, so every level currently passes the filter in
     * log.
     */
    public static final int debugLevel = LogLevel.levelOf("DEBUG");

    public static void logInfo(String info) {
        log(LogLevel.INFO, "Runner", info, null);
    }

    public static void logInfo(String tag, String info) {
        log(LogLevel.INFO, tag, info, null);
    }

    public static void logInfo(String tag, String info, Throwable throwable) {
        log(LogLevel.INFO, tag, info, throwable);
    }

    public static void logError(String tag, String info, Throwable throwable) {
        // Tags are prefixed with "Runner", except in logInfo(tag, info[, throwable]), which uses
        // the tag as given.
        log(LogLevel.ERROR, "Runner" + tag, info, throwable);
    }

    /**
     * 按日志级别输出日志，过长的日志分段输出
     *
     * @param tag       tag标签
     * @param msg
     * @param throwable
     */
    private static void log(LogLevel level, String tag, String msg, Throwable throwable) {
        if (level.value >= debugLevel) {
            int strLength = msg.length();
            int end = 3500;

            // Messages under 3500 characters go out in one call. Longer ones are cut into
            // 3500-character pieces, each logged with the same tag and throwable; 8000 characters
            // print as 0-3500, 3500-7000 and then the remaining 7000-8000.
            if (strLength < end) {
                printLog(level, tag, msg, throwable);
                return;
            }

            for (int i = 0; i <= strLength; i = i + end) {
                if (i + end <= strLength) { //当前池中剩下的字符串不小于end
                    String str = msg.substring(i, i + end);
                    printLog(level, tag, str, throwable);
                } else {//当前池中剩下的字符串长度小于end,可直接输出
                    printLog(level, tag, msg.substring(i, strLength), throwable);
                    return;
                }
            }
        }
    }


    public static void debug(String info) {
        logDebug(info);
    }

    /**
     * Same as logDebug(tag, msg), so the tag gets the "Runner" prefix; this is not the private
     * four-argument log.
     */
    public static void log(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void logDebug(String info) {
        log(LogLevel.DEBUG, "Runner", info, null);
    }

    public static void logDebug(String tag, String info) {
        log(LogLevel.DEBUG, "Runner" + tag, info, null);
    }

    public static void logWarn(String msg) {
        log(LogLevel.WARN, "Runner", msg, null);
    }

    public static void logWarn(String tag, String msg) {
        log(LogLevel.WARN, "Runner" + tag, msg, null);
    }

    public static void logError(String info) {
        log(LogLevel.ERROR, "Runner", info, null);
    }

    public static void logError(String tag, String info) {
        log(LogLevel.ERROR, "Runner" + tag, info, null);
    }

    /**
     * 根据不同的日志级别，输出日志
     *
     * @param tag
     * @param msg
     * @param throwable
     */
    private static void printLog(LogLevel level, String tag, String msg, Throwable throwable) {
        // Picks the Log method for the level and passes the throwable only when there is one.
        switch (level) {
            case DEBUG:
                if (throwable == null) {
                    Log.d(tag, msg);
                } else {
                    Log.d(tag, msg, throwable);
                }
                break;
            case INFO:
                if (throwable == null) {
                    Log.i(tag, msg);
                } else {
                    Log.i(tag, msg, throwable);
                }
                break;
            case WARN:
                if (throwable == null) {
                    Log.w(tag, msg);
                } else {
                    Log.w(tag, msg, throwable);
                }
                break;
            case ERROR:
                if (throwable == null) {
                    Log.e(tag, msg);
                } else {
                    Log.e(tag, msg, throwable);
                }
                break;
            default:
                if (throwable == null) {
                    Log.i(tag, msg);
                } else {
                    Log.i(tag, msg, throwable);
                }
        }
    }


    /**
     * value orders the levels for the filter in log; label is what levelOf matches against.
     */
    protected enum LogLevel {
        DEBUG(1, "DEBUG"), INFO(2, "INFO"), WARN(3, "WARN"), ERROR(4, "ERROR");
        private int value;
        private String label;

        LogLevel(int value, String label) {
            this.value = value;
            this.label = label;
        }

        /**
         * Exact, case-sensitive match on the label; an unknown label yields 1, the DEBUG value.
         */
        public static int levelOf(String label) {
            int value = 1;
            for (LogLevel instance : values()) {
                if (label.equals(instance.getLabel())) {
                    value = instance.value;
                    break;
                }
            }
            return value;
        }

        public String getLabel() {
            return label;
        }

    }
}
