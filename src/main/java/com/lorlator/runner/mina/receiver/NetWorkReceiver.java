/*
 * Logs every connectivity broadcast it receives, and logs an error when AppUtils reports no
 * available network. It takes no other action.
 */
package com.lorlator.runner.mina.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lorlator.runner.utils.AppUtils;

public class NetWorkReceiver extends BroadcastReceiver {
    private final String tag = getClass().getSimpleName();


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(tag, "network changed");
        if (!AppUtils.isNetworkAvailable(context)) {
            Log.e(tag, "网络未链接");
        }
    }

}
