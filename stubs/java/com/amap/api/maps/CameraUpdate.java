// Stand-in for the AMap 3D map SDK (com.amap.api.maps), an outside map service that can't be had
// here: a change of camera position, made by CameraUpdateFactory and applied by AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition current, PlaceholderMapView view);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition current, PlaceholderMapView view) {
        CameraPosition next = change.apply(current, view);
        float zoom = Math.max(3, Math.min(20, next.zoom));
        return new CameraPosition(next.target, zoom, next.tilt, next.bearing);
    }
}
