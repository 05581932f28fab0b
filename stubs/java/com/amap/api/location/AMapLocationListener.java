// Stand-in for the AMap location SDK (com.amap.api.location), an outside location service that
// can't be had here: receives location fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
