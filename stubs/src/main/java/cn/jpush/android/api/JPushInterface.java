/*
 * Stand-in for the JPush SDK: cn.jpush.android.api.JPushInterface (not served by the registry). No push
 * service runs; init and the alias are kept in shared prefs ("jpush").
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("inited", true).apply();
    }

    /** Stores the alias and reports the outcome (0 = set) to the callback. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        if (callback != null) {
            // Reports 0 at once on the calling thread, whereas JPush answers asynchronously once
            // its server replies.
            callback.gotResult(0, alias, null);
        }
    }
}
