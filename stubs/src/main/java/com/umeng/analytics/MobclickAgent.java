package com.umeng.analytics;

import android.content.Context;

/**
 * Plain stand-in for Umeng analytics' MobclickAgent (an analytics service; the served 8.0.0 jar
 * needs a common SDK no served version matches). It keeps the session state the app reports,
 * sends nothing.
 */
public class MobclickAgent {
    private static boolean debugMode;
    private static boolean resumed;
    private static String profile;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }

    public static void onProfileSignIn(String userId) {
        profile = userId;
    }

    public static void onProfileSignOff() {
        profile = null;
    }

    public static boolean isResumed() {
        return resumed;
    }

    public static String getProfile() {
        return profile;
    }
}
