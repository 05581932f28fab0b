// Stand-in for the AMap location SDK (com.amap.api.location), an outside location service that
// can't be had here: a location device that reports the position in the system property
// "amap.location" ("lat,lng"; default 30.0495,119.9600, Fuyang, Hangzhou). startLocation delivers
// a fix asynchronously on the main looper: once with setOnceLocation(true), otherwise every
// 2 s until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final double DEFAULT_LAT = 30.0495, DEFAULT_LNG = 119.9600;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::deliver;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        if (!started) return;
        if (option.isOnceLocation()) {
            started = false;
        } else {
            handler.postDelayed(tick, 2000);
        }
        AMapLocation fix = new AMapLocation("lbs");
        double lat = DEFAULT_LAT, lng = DEFAULT_LNG;
        String setting = System.getProperty("amap.location");
        if (setting != null) {
            String[] parts = setting.split(",");
            try {
                if (parts.length == 2) {
                    lat = Double.parseDouble(parts[0].trim());
                    lng = Double.parseDouble(parts[1].trim());
                }
            } catch (NumberFormatException e) {
                lat = DEFAULT_LAT;
                lng = DEFAULT_LNG;
            }
        }
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(30);
        fix.setTime(System.currentTimeMillis());
        if (listener != null) listener.onLocationChanged(fix);
    }
}
