package com.lorlator.runner.pplink;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lorlator.runner.HorseApplication;
import com.lorlator.runner.utils.LogUtils;

/**
 * RunnerService's location listener: a good fix becomes the app's current position (what the
 * push reports and the request headers read); a failed one is logged.
 */
class LocationListener implements AMapLocationListener {

    private final RunnerService service;

    LocationListener(RunnerService service) {
        this.service = service;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 marks a good fix; only then are coordinates stored.
        if (location != null && location.getErrorCode() == 0) {
            // Stored in the application, so readers need no reference to this service.
            HorseApplication.getInstance().setLongitude(location.getLongitude());
            HorseApplication.getInstance().setLatitude(location.getLatitude());
        } else if (location != null) {
            LogUtils.logError("LorlatorLocationService", "location fail, errorCode= " + location.getErrorCode()
                    + " errorInfo= " + location.getErrorInfo(), null);
        }
    }
}
