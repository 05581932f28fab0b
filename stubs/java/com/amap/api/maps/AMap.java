// Stand-in for the AMap 3D map SDK (com.amap.api.maps), an outside map service that can't be had
// here: the map controller. Keeps markers, polylines, the camera position, listeners and
// UiSettings; the my-location layer reports the position from the location stand-in (setting
// "amap.location") to OnMyLocationChangeListener, asynchronously on the main looper.
package com.amap.api.maps;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final PlaceholderMapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera;
    private OnMyLocationChangeListener myLocationListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private AMapLocationClient locationClient;
    private LatLng myLocation;
    private boolean trafficEnabled;
    private boolean loaded;

    AMap(PlaceholderMapView view) {
        this.view = view;
        // Until something moves it, the camera looks at Fuyang (Hangzhou) at city zoom.
        camera = new CameraPosition(new LatLng(30.0495, 119.9600), 10, 0, 0);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::removeMarker);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, this::removePolyline);
        polylines.add(line);
        view.invalidate();
        return line;
    }

    /** The markers now on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Removes every marker and polyline. */
    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view);
        view.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /** No animation here: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (!enabled) {
            stopLocation();
            myLocation = null;
            view.invalidate();
            return;
        }
        if (locationClient != null) {
            return;
        }
        locationClient = new AMapLocationClient(view.getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // This stub locates only once, whatever the style, while the real SDK keeps locating at
        // the style's interval for the continuous types, the default among them.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this::onLocation);
        locationClient.startLocation();
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        if (loaded && listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onMapLoaded);
        }
    }

    // --- used by the view and the overlays ---

    private void onLocation(AMapLocation fix) {
        locationClient = null;
        myLocation = new LatLng(fix.getLatitude(), fix.getLongitude());
        // Type 0 only shows the dot; the other types also bring it to the centre.
        if (myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_SHOW) {
            moveCamera(CameraUpdateFactory.changeLatLng(myLocation));
        }
        view.invalidate();
        if (myLocationListener != null) {
            Location location = new Location(fix);
            Bundle extras = new Bundle();
            extras.putInt("errorCode", fix.getErrorCode());
            extras.putString("errorInfo", fix.getErrorInfo());
            extras.putInt("locationType", fix.getLocationType());
            location.setExtras(extras);
            myLocationListener.onMyLocationChange(location);
        }
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    LatLng myLocation() {
        return myLocation;
    }

    List<Polyline> polylines() {
        return polylines;
    }

    void restoreCamera(CameraPosition position) {
        camera = position;
    }

    void dispatchMapLoaded() {
        loaded = true;
        if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
    }

    void dispatchMarkerClick(Marker marker) {
        // The listener's boolean result is dropped here; in the real SDK, returning false lets the
        // map also run its default marker click handling, such as showing the info window.
        if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
    }

    void dispatchMapClick(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }

    void destroy() {
        stopLocation();
        myLocationListener = null;
        clear();
    }

    private void removeMarker(Marker marker) {
        markers.remove(marker);
        view.invalidate();
    }

    private void removePolyline(Polyline line) {
        polylines.remove(line);
        view.invalidate();
    }
}
