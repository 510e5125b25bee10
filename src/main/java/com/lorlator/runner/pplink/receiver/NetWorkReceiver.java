/*
 * On a network-change broadcast with a connected network, tries to start MsgService and then
 * initialises JPush, both with the application context; while offline nothing happens.
 */
package com.lorlator.runner.pplink.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.lorlator.runner.mina.MsgService;
import com.lorlator.runner.pplink.NetworkUtils;
import com.lorlator.runner.utils.Logger;

/**
 * 网络状态发生改变时激活服务
 */
public class NetWorkReceiver extends BroadcastReceiver {
    private final String tag = getClass().getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logDebug(tag, "network changed");
        if (!NetworkUtils.isNetworkConnected(context)) return;

        // The boolean result only decides whether the activation is logged; JPush is initialised
        // either way.
        if (MsgService.tryStart(context.getApplicationContext())) {
            Logger.logInfo("MsgService is activated by " + getClass().getName());
        }

        JPushInterface.init(context.getApplicationContext());
    }
}
