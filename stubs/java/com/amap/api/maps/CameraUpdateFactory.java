// Stand-in for the AMap 3D map SDK (com.amap.api.maps), an outside map service that can't be had
// here: the camera changes the app and a route overlay ask for. Zoom is kept within 3..20.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((c, v) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, v) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate((c, v) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    /** Centres on the bounds at the largest zoom that shows them inside the padding (pixels). */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, v) -> {
            LatLng sw = bounds.southwest, ne = bounds.northeast;
            float density = v.density();
            int width = v.getWidth() > 0 ? v.getWidth() : Math.round(360 * density);
            int height = v.getHeight() > 0 ? v.getHeight() : Math.round(640 * density);
            double wx = PlaceholderMapView.worldX(sw.longitude), ex = PlaceholderMapView.worldX(ne.longitude);
            double ny = PlaceholderMapView.worldY(ne.latitude), sy = PlaceholderMapView.worldY(sw.latitude);
            double spanX = Math.max(ex - wx, 1e-9), spanY = Math.max(sy - ny, 1e-9);
            double fit = Math.min(Math.max(width - 2 * padding, 1) / spanX, Math.max(height - 2 * padding, 1) / spanY);
            float zoom = (float) (Math.log(fit / (256.0 * density)) / Math.log(2));
            double midY = (ny + sy) / 2;
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * midY))));
            LatLng centre = new LatLng(lat, (sw.longitude + ne.longitude) / 2);
            return new CameraPosition(centre, zoom, c.tilt, c.bearing);
        });
    }
}
