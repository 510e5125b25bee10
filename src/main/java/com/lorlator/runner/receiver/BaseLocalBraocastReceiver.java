/*
 * Base receiver that forwards one broadcast action to a listener. A subclass names the action, and
 * onReceive passes the Serializable extra stored under that same action string as its key. Intents
 * that are null, have no action or another action, and a null listener, are all ignored.
 */
package com.lorlator.runner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 广播接收者基类
 */
public abstract class BaseLocalBraocastReceiver<T extends Serializable> extends BroadcastReceiver {
    private ReceiverListener<T> listener;

    public BaseLocalBraocastReceiver(ReceiverListener<T> listener) {
        this.listener = listener;
    }

    public abstract String getAction();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            if (listener != null && getAction().equals(intent.getAction())) {
                listener.onListenReceiver((T) intent.getSerializableExtra(getAction()));
            }
        }

    }
}
