package com.umeng.analytics;

/**
 * Plain stand-in for Umeng analytics' settings (see MobclickAgent): the encryption switch the app sets.
 */
public class AnalyticsConfig {
    public static boolean sEncrypt;
}
