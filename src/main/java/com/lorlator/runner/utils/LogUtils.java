/*
 * Gives short static logging names over the inherited Logger methods: d, log and print go to
 * debug, i to info, w to warn, and e, error and errorWithTag to error.
 */
package com.lorlator.runner.utils;

/**
 * The older name of {@link Logger}, with short method names; every call goes through Logger.
 */
public class LogUtils extends Logger {

    public static void d(String msg) {
        logDebug(msg);
    }

    public static void d(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void i(String msg) {
        logInfo(msg);
    }

    public static void i(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void w(String msg) {
        logWarn(msg);
    }

    public static void e(String msg) {
        logError(msg);
    }

    public static void error(String msg) {
        logError(msg);
    }

    /**
     * The tagged error variant; the one-argument error and e use Logger's untagged form.
     */
    public static void errorWithTag(String tag, String msg) {
        logError(tag, msg);
    }

    public static void log(String msg) {
        logDebug(msg);
    }

    public static void print(String msg) {
        logDebug(msg);
    }
}
