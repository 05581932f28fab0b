/*
 * Draws one computed driving path on an AMap map and can take it off again. addToMap() builds the
 * line (start, each step's points in order, end). When node icons are on, it also adds step and
 * through-point markers. It then adds start and end markers and draws one polyline. The visibility
 * and colour setters only affect later addToMap() calls. removeFromMap() removes what was added,
 * and zoomToSpan() frames the points from the last addToMap().
 */
package com.welrania.qt.mvp.ui.widget.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.welrania.fuyang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: start and end markers, a marker at each step (and each
 * through point) while node icons are visible, and one line along the steps.
 */
public class DrivingRouteOverlay {
    private final Context context;
    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<LatLonPoint> throughPoints;
    /**
     * Every marker this overlay added, kept so removeFromMap can take them all off.
     */
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Rebuilt by each addToMap and read by zoomToSpan, so before the first addToMap only start and
     * end are framed.
     */
    private final List<LatLng> linePoints = new ArrayList<>();
    private Polyline polyline;
    private boolean nodeIconVisible = true;
    private boolean colorfulLine;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start,
                               LatLonPoint target, List<LatLonPoint> throughPoints) {
        this.context = context;
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(target);
        this.throughPoints = throughPoints;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /** Colourful: the line in the traffic colour of a clear road instead of the plain route blue. */
    public void setIsColorfulline(boolean colorful) {
        colorfulLine = colorful;
    }

    public void addToMap() {
        // Cleared so a second call does not append the route twice. Earlier markers and the
        // polyline are not removed here, so calling removeFromMap first keeps the map from showing
        // two copies.
        linePoints.clear();
        linePoints.add(startPoint);
        for (DriveStep step : drivePath.getSteps()) {
            List<LatLonPoint> points = step.getPolyline();
            // One car marker at the first point of each step, titled with that step's instruction.
            // A step with no points gets no marker and adds nothing to the line.
            if (nodeIconVisible && !points.isEmpty()) {
                addMarker(AMapUtil.convertToLatLng(points.get(0)), R.drawable.amap_car, step.getInstruction());
            }
            for (LatLonPoint point : points) {
                linePoints.add(AMapUtil.convertToLatLng(point));
            }
        }
        linePoints.add(endPoint);
        if (nodeIconVisible && throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                addMarker(AMapUtil.convertToLatLng(point), R.drawable.amap_through, "途经点");
            }
        }
        addMarker(startPoint, R.drawable.amap_start, "起点");
        addMarker(endPoint, R.drawable.amap_end, "终点");
        // The width is 6 dp converted to pixels, for example 18 px at density 3.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(linePoints)
                .color(colorfulLine ? Color.parseColor("#3DBB5E") : Color.parseColor("#469FD8"))
                .width(context.getResources().getDisplayMetrics().density * 6));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    /** Moves the camera so the whole route is in view. */
    public void zoomToSpan() {
        // Start and end are included directly, so the bounds are never empty even before addToMap
        // fills linePoints. 50 is the pixel padding left around the route.
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(startPoint).include(endPoint);
        for (LatLng point : linePoints) {
            bounds.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }

    private void addMarker(LatLng position, int icon, String title) {
        // Anchor (0.5, 0.5) centres each icon on its point.
        markers.add(aMap.addMarker(new MarkerOptions().position(position).title(title)
                .icon(BitmapDescriptorFactory.fromResource(icon)).anchor(0.5f, 0.5f)));
    }
}
