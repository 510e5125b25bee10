package com.lorlator.runner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorlator.runner.guard.GuardManager;

/**
 * Keep-alive guard, registered by MsgService for screen off/on and user present: with the screen
 * off it opens the one-pixel GuardActivity; when the screen comes back it closes it and makes sure
 * the push service runs.
 */
public class GuardReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Screen off opens the guard; screen on and unlock both close it, so either may arrive
        // first.
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            GuardManager.getInstance().startGuardActivity(context);
        } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            GuardManager.getInstance().killGuardActivity();
            // Runs on every screen-on and every unlock, so starting must cope with a service
            // already running.
            GuardManager.getInstance().startMsgService(context);
        }
    }
}
