package com.lorlator.runner.utils;

import android.content.Context;

/**
 * The toast helper under its utils name: {@link com.lorlator.runner.applib.d.ToastUtil} with
 * show() as another name for showToast().
 */
public class ToastUtil extends com.lorlator.runner.applib.d.ToastUtil {

    /**
     * show calls the inherited static showToast with the same arguments.
     */
    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }
}
