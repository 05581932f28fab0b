// Stand-in for the AMap search SDK (com.amap.api.services), an outside map service that can't be
// had here: route search. A driving query is answered asynchronously on the main looper
// with code 1000 and one straight-line path from start to target: distance = great-circle
// distance x 1.3 (metres), duration at 30 km/h (seconds). A query without both points gets a null
// result and code 1901 (invalid parameter).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the AMap SDK, which fetches real road routes from its online service, a driving query
 * here is never sent anywhere. The answer is computed on the device from the two end points alone,
 * so its path has one step whatever the query asks.
 */
public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        /**
         * mode, passedByPoints, avoidPolygons and avoidRoad are stored but never read in this
         * stub. The AMap SDK uses them to choose the driving strategy, to pass through waypoints,
         * and to avoid the given areas and roads.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    private static final int CODE_INVALID_PARAMETER = 1901;
    private static final double METRES_PER_SECOND = 30 / 3.6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo ft = query == null ? null : query.getFromAndTo();
        LatLonPoint from = ft == null ? null : ft.getFrom();
        LatLonPoint to = ft == null ? null : ft.getTo();
        final DriveRouteResult result;
        final int code;
        if (from == null || to == null) {
            result = null;
            code = CODE_INVALID_PARAMETER;
        } else {
            float distance = (float) (haversine(from, to) * 1.3);
            long duration = Math.round(distance / METRES_PER_SECOND);
            List<LatLonPoint> line = Arrays.asList(from, to);
            DriveStep step = new DriveStep("行驶" + Math.round(distance) + "米到达终点", distance, duration, line);
            List<DrivePath> paths = new ArrayList<>();
            paths.add(new DrivePath(distance, duration, new ArrayList<>(Arrays.asList(step))));
            result = new DriveRouteResult(from, to, paths);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        handler.post(() -> {
            if (listener != null) listener.onDriveRouteSearched(result, code);
        });
    }

    private static double haversine(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
