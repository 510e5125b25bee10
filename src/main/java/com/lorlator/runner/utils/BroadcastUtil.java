package com.lorlator.runner.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The app's in-process broadcasts (logout, online switch, tab changes, MINA service controls).
 * Sending and registering both go through the application's LocalBroadcastManager, so a receiver
 * added with register gets what send / sendBroadcast send.
 */
public class BroadcastUtil {

    public static void send(Context context, Intent intent) {
        // The application context yields the same LocalBroadcastManager whatever context a caller
        // passes, so senders and receivers always meet.
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static void sendBroadcast(Context context, Intent intent) {
        send(context, intent);
    }

    /**
     * One action per call; register again to receive more.
     */
    public static void register(BroadcastReceiver receiver, String action, Context context) {
        LocalBroadcastManager.getInstance(context.getApplicationContext())
                .registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * Removes the receiver from every action it was registered for.
     */
    public static void unregister(BroadcastReceiver receiver, Context context) {
        LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(receiver);
    }
}
