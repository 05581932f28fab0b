// Stand-in for the AMap 3D map SDK (com.amap.api.maps), an outside map service that can't be had
// here: a marker animation (kept, not played: markers appear at once).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    private long duration;
    private Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
