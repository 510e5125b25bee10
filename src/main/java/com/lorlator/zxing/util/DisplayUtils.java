/*
 * Converts dp to pixels by multiplying by screen density and adding 0.5 before truncating: 50dp at
 * density 1.5 gives 75.5, which becomes 75.
 */
package com.lorlator.zxing.util;

import android.content.Context;

public class DisplayUtils {

    private static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static final int dp2px(Context context, float dp) {
        return (int) (getDensity(context) * dp + 0.5f);
    }

}
