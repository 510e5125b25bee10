package com.lorlator.runner.utils;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.lorlator.runner.R;

/**
 * Walking route of MapActivity from the courier's position to the receiver (delivery) address: the
 * origin route's courier ("now") start marker, the receiver (delivery) point as its end marker.
 */
public class TargetWalkRouteOverlay extends OriginWalkRouteOverlay {

    /**
     * Extends the origin overlay to keep its courier start marker, so only the end marker differs.
     */
    public TargetWalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, path, start, end);
    }

    @Override
    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.index_song);
    }
}
