/*
 * Converts a dp value to pixels using the display density of the given context.
 */
package com.lorlator.runner.applib.d;

import android.content.Context;

public class DensityUtil {
    private static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static final int dp2px(Context context, float dpValue) {
        final float scale = getDensity(context);
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.0, so 28.
        int pxValue = (int) (dpValue * scale + 0.5f);
        return pxValue;
    }
}
