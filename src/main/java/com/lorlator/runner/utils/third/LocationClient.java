/*
 * Wraps one AMapLocationClient for continuous updates; the listener stored earlier is handed to
 * LocationHelper each time start runs.
 */
package com.lorlator.runner.utils.third;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * Continuous AMap location for a service: set the listener, start with a context, stop when done.
 */
public class LocationClient {

    private AMapLocationClient client;
    private AMapLocationListener listener;

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void start(Context context) {
        if (client == null) {
            // The client is built on the application context and reused by later start calls until
            // stop.
            client = new AMapLocationClient(context.getApplicationContext());
        }
        LocationHelper.restartLocation(client, listener, context);
    }

    public void stop() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            // Clearing the field lets a later start create a fresh client after onDestroy.
            client = null;
        }
    }
}
