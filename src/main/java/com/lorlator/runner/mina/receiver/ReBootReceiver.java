/*
 * Handles the boot broadcast by logging it, then checking network availability and whether the
 * RunnerService is already running. It returns at whichever check matches first.
 */
package com.lorlator.runner.mina.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lorlator.runner.utils.AppUtils;

/**
 * @Description: 开机自启动，检查service
 */
public class ReBootReceiver extends BroadcastReceiver {

    private final String tag = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(tag, "system boot");
        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }
        if (AppUtils.isServiceRunning(context, "com.lorlator.runner.pplink.RunnerService")) {
            return;
        }
    }
}
