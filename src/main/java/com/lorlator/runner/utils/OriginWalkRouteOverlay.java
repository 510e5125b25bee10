package com.lorlator.runner.utils;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.lorlator.runner.R;

/**
 * Walking route of MapActivity from the courier's position to the sender (pickup) address: the start
 * marker shows the courier ("now"), the end marker the sender (pickup) point.
 */
public class OriginWalkRouteOverlay extends WalkRouteOverlay {

    /**
     * Only the marker icons change; WalkRouteOverlay draws the route itself from path, start and
     * end.
     */
    public OriginWalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, path, start, end);
    }

    @Override
    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.now);
    }

    @Override
    protected BitmapDescriptor getEndBitmapDescriptor() {
        // TargetWalkRouteOverlay replaces only this end marker.
        return BitmapDescriptorFactory.fromResource(R.drawable.index_qu);
    }
}
