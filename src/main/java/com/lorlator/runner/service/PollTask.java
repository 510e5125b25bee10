package com.lorlator.runner.service;

import android.content.Context;

import com.lorlator.runner.mina.MsgService;

import java.util.TimerTask;

/**
 * DataService's timer task: on every tick it makes sure the push service runs (tryStart starts it
 * only when it may run and does not yet).
 */
public class PollTask extends TimerTask {

    private final Context context;

    public PollTask(Context context) {
        // Application context, so a timer outliving its caller holds no screen or service.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        MsgService.tryStart(context);
    }
}
