/*
 * Offsets a longitude/latitude pair through a radius and an angle, adds small sine and cosine
 * perturbations, then adds fixed shifts; the result array holds longitude first.
 */
package com.lorlator.runner.utils;

/**
 * 坐标纠偏工具类
 */

public class CoordinateUtils {
    /**
     * 设置偏移坐标
     *
     * @param lng 经度
     * @param lat 纬度
     */
    public static final double[] offsetCoordinate(double lng, double lat) {
        double x = lng, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);

        // Example: input (0, 0) gives z 0 and theta 0.000003, so the method returns {0.0065,
        // 0.006}.
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;

        return new double[]{bdLng, bdLat};
    }
}
