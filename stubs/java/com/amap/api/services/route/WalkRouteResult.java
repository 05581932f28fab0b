// Stand-in for the AMap search SDK (com.amap.api.services), an outside map service that can't be
// had here: a walk route result (never produced here; only the driving search is answered).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class WalkRouteResult extends RouteResult {
    WalkRouteResult(LatLonPoint startPos, LatLonPoint targetPos) {
        super(startPos, targetPos);
    }
}
