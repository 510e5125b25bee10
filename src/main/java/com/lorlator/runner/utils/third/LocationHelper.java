/*
 * Creates and reconfigures AMap location clients so callers can receive position updates through
 * their own listener. Both entry points build options with createLocationOption, which fixes high
 * accuracy, address lookup, active Wi-Fi scanning, no mock locations and a 60-second interval. A
 * new client is set up for a single fix. An existing client is switched to continuous updates.
 * Each path attaches the listener before starting the client, and starts it only if it is not
 * already running.
 */
package com.lorlator.runner.utils.third;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lorlator.runner.utils.Logger;

public class LocationHelper {


    /**
     * Passes true to createLocationOption, so the new client delivers one fix rather than periodic
     * updates. It is started immediately, and the caller owns the returned client and its
     * lifecycle.
     */
    public static AMapLocationClient createLocationClient(Context context, AMapLocationListener listener) {
        AMapLocationClient locationClient = new AMapLocationClient(context);
        locationClient.setLocationOption(createLocationOption(true));
        locationClient.setLocationListener(listener);
        if (!locationClient.isStarted()) {
            locationClient.startLocation();
        }
        return locationClient;
    }

    /**
     * When once is true the 60-second interval has no effect, because only one fix is requested.
     * When once is false it sets the spacing of repeated fixes.
     */
    private static AMapLocationClientOption createLocationOption(boolean once) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息
        option.setNeedAddress(true);
        // 设置是否单次定位
        option.setOnceLocation(once);
        // 设置是否开启wifi扫描
        option.setWifiActiveScan(true);
        // 不允许模拟位置
        option.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        option.setInterval(60 * 1000);

        return option;
    }

    /**
     * A null client is ignored. Otherwise the client is moved to continuous mode by passing false
     * to createLocationOption.
     */
    public static void restartLocation(AMapLocationClient mLocationClient, AMapLocationListener listener,
                                       Context ctx) {
        if (mLocationClient != null) {
            // A missing fine-location permission is only logged. The client is still reconfigured
            // and started afterwards.
            boolean isPermission = ctx.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                    "com.lorlator.runner") == PackageManager.PERMISSION_GRANTED;
            if (!isPermission) {
                Logger.logError("定位权限被禁用");
            }
            mLocationClient.setLocationOption(createLocationOption(false));
            mLocationClient.setLocationListener(listener);
            if (!mLocationClient.isStarted()) {
                mLocationClient.startLocation();
            }
        }
    }
}
