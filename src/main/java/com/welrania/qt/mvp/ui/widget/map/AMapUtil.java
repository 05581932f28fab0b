package com.welrania.qt.mvp.ui.widget.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * Conversions between the search and map point types, and route times and lengths as display text.
 */
public class AMapUtil {

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** 45 → "45秒", 300 → "5分钟", 4000 → "1小时6分钟". */
    public static String getFriendlyTime(int seconds) {
        if (seconds >= 3600) {
            return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
        }
        if (seconds >= 60) {
            return seconds / 60 + "分钟";
        }
        return seconds + "秒";
    }

    /** 800 → "800米", 1500 → "1.5公里", 12345 → "12公里". */
    public static String getFriendlyLength(int meters) {
        if (meters >= 10000) {
            return meters / 1000 + "公里";
        }
        if (meters >= 1000) {
            return String.format(Locale.CHINA, "%.1f公里", meters / 1000f);
        }
        return meters + "米";
    }
}
