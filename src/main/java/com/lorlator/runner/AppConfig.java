/*
 * Shared static timings and a mode flag; refresh copies retry's 60 once, at class load.
 */
package com.lorlator.runner;

public class AppConfig {
    public static int TIMEOUT_SECONDS = 300;
    public static int RETRY_INTERVAL_SECONDS = 60;
    public static int REFRESH_INTERVAL_SECONDS = RETRY_INTERVAL_SECONDS;
    public static final Long TWO_DAYS_MILLIS = 172800000L;

    public static int MODE = 1;
}
