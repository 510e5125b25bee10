/*
 * Background service that starts one Timer on its first start command and runs PollTask at once,
 * then every 5000 ms. START_STICKY asks the system to recreate the service after it is killed, and
 * onDestroy cancels the timer.
 */
package com.lorlator.runner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.util.Timer;

public class DataService extends Service {

    final String simpleName = getClass().getSimpleName();

    private Timer timer;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands reuse the running Timer, so only one poller runs at once.
        startPolling();
        return Service.START_STICKY;
    }

    private void startPolling() {
        if (timer != null) {
            return;
        }
        timer = new Timer();
        timer.schedule(new PollTask(this), 0, 5000);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
