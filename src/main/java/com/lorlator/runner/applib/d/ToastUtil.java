/*
 * Shows short, centered toasts with a custom layout, cancelling the previous toast first so only
 * the newest one is on screen.
 */
package com.lorlator.runner.applib.d;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlator.runner.applib.ResourceIds;

public class ToastUtil {

    /**
     * The toast shown most recently, shared by all callers across the app.
     */
    private static Toast lastToast = null;

    public static void showToast(Context context, int id) {
        showToast(context, context.getString(id));
    }

    public static void showToast(Context context, CharSequence contentStr) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        // Uses the application context for both the toast and the inflater.
        Toast toast = new Toast(context.getApplicationContext());
        LayoutInflater inflater = LayoutInflater
                .from(context.getApplicationContext());
        // The layout's root view must be a TextView, or this cast throws.
        TextView tv = (TextView) inflater
                .inflate(ResourceIds.LayoutIds.applib_custom_toast_layout,
                        null, false);
        tv.setText(contentStr);
        toast.setView(tv);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        lastToast = toast;
    }

    public static void showToast(Context context, String contentStr) {
        // The cast selects the CharSequence overload; without it this method would call itself.
        showToast(context, (CharSequence) contentStr);
    }
}
