/*
 * Opens driving navigation to a destination in the first installed of three map apps: AMap, then
 * Baidu, then Tencent. Each is reached through its own URI scheme and bound to its package. If
 * none resolves, a toast asks the user to install one. A null destination only shows a toast.
 */
package com.welrania.qt.mvp.ui.widget.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.services.core.LatLonPoint;
import com.welrania.qt.mvp.ui.utils.ToastUtils;

/**
 * Hands driving navigation to a map app on the device: AMap first, then Baidu, then Tencent maps.
 * The point is in AMap's (GCJ-02) coordinates, which each of the three is told.
 */
public class NavigationUtil {

    public static void startOtherMap(Context context, LatLonPoint dest) {
        if (dest == null) {
            ToastUtils.show("终点未设置");
            return;
        }
        double lat = dest.getLatitude();
        double lng = dest.getLongitude();
        // Each intent is bound to its app with setPackage, so resolveActivity only finds an
        // activity when that app is there. The Baidu URI states the gcj02 coordinate type.
        Intent[] intents = {
                new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                        + context.getPackageName() + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2"))
                        .setPackage("com.autonavi.minimap"),
                new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/navi?location=" + lat + "," + lng
                        + "&coord_type=gcj02&src=" + context.getPackageName()))
                        .setPackage("com.baidu.BaiduMap"),
                new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng
                        + "&referer=" + context.getPackageName()))
                        .setPackage("com.tencent.map")};
        // The order of the array is the order of preference, and the first match wins.
        for (Intent intent : intents) {
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                // NEW_TASK lets the activity start even when the context is not an Activity.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
        }
        ToastUtils.show("请先安装高德、百度或腾讯地图");
    }
}
