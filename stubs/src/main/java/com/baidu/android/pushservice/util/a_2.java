/*
 * Stand-in for a Baidu push SDK helper: com.baidu.android.pushservice.util.a_2 (an obfuscated class of the
 * SDK, not served by the registry). a(Context, key, value) keeps a push setting; here in shared prefs
 * ("baidu_push").
 */
package com.baidu.android.pushservice.util;

import android.content.Context;

public class a_2 {

    public static void a(Context context, String key, String value) {
        context.getSharedPreferences("baidu_push", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
