package com.lorlator.runner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.util.Timer;

/**
 * Started service that polls on a background timer every 5 seconds; it offers no binding.
 */
public class DataService extends Service {

    final String simpleName = getClass().getSimpleName();

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command schedules another Timer, so repeated starts run several pollers at
        // once.
        startPolling();
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    private void startPolling() {
        new Timer().schedule(new PollTask(this), 0, 5000);
    }
}
