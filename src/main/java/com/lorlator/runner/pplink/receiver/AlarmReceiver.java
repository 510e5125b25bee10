/*
 * Handles alarm broadcasts that gate MsgService: the ALARM_OFF action calls disallowStart, and
 * ALARM_ON calls allowStart and then tries to start the service. The whole broadcast is ignored
 * when no network is connected or MsgService is already running.
 */
package com.lorlator.runner.pplink.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorlator.runner.mina.MsgService;
import com.lorlator.runner.pplink.NetworkUtils;
import com.lorlator.runner.utils.AppUtils;
import com.lorlator.runner.utils.Logger;

/**
 * 唤醒服务
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();
        Logger.logDebug("alarm receiver action : "+action);
        if (!NetworkUtils.isNetworkConnected(context)) return;
        // Because of this early return, the allow or disallow flag is left unchanged while the
        // service is running.
        if (AppUtils.isServiceRunning(context, MsgService.class.getName())) return;

        if (TextUtils.equals(action,"com.lorlator.runner.ALARM_OFF")){
            MsgService.disallowStart();
        }else if (TextUtils.equals(action, "com.lorlator.runner.ALARM_ON")){
            MsgService.allowStart();
            if (MsgService.tryStart(context)){
                Logger.logInfo("MsgService is activated by "+getClass().getName());
            }
        }
    }
}
