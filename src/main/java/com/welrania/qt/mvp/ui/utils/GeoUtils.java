/*
 * Computes the great-circle distance in kilometres between two points with the spherical law of
 * cosines, using an earth radius of 6371 km.
 */
package com.welrania.qt.mvp.ui.utils;

import com.amap.api.services.core.LatLonPoint;

/**
 * 地理工具类
 */
public class GeoUtils {

    /**
     * 计算两个点的球面距离（千米）
     */
    public static double calculateDistance(LatLonPoint from, LatLonPoint to) {
        // Multiplying by π/180 converts degrees to radians.
        double fromLng = from.getLongitude() * 0.017453292519943295;
        double toLng = to.getLongitude() * 0.017453292519943295;
        double fromLat = from.getLatitude() * 0.017453292519943295;
        double toLat = to.getLatitude() * 0.017453292519943295;
        double cosAngle = Math.sin(fromLat) * Math.sin(toLat) + Math.cos(fromLat) * Math.cos(toLat) * Math.cos(toLng - fromLng);
        // 浮点误差可能使值略超出[-1, 1]
        cosAngle = Math.max(-1.0, Math.min(1.0, cosAngle));
        // Acos gives the central angle in radians; for two equator points 1° apart this is 0.01745
        // × 6371, about 111.2 km.
        return Math.acos(cosAngle) * 6371.0;
    }
}
