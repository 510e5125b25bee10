/*
 * Starts an AMap location request with a fixed set of high-accuracy options and sends results to
 * the caller's listener; the started client is returned so the caller keeps control of it.
 */
package com.lorlator.runner.applib.d;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {
    /**
     * 定一次位，不实时定位
     */
    public static AMapLocationClient startLocation(Context con,
                                                   AMapLocationListener gpsListener) {
        AMapLocationClient client = new AMapLocationClient(con);
        // true asks for a single fix rather than continuous updates.
        client.setLocationOption(createOption(true));
        client.setLocationListener(gpsListener);
        if (!client.isStarted()) {
            client.startLocation();
        }
        return client;
    }
    private static AMapLocationClientOption createOption(boolean onceLocation) {
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(onceLocation);
        locationOption.setWifiActiveScan(true);
        // Mock locations are not accepted.
        locationOption.setMockEnable(false);
        // Update interval of 60,000 ms (one minute).
        locationOption.setInterval(60 * 1000);
        return locationOption;
    }
}
