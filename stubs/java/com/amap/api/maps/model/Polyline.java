// Stand-in for the AMap 3D map SDK (com.amap.api.maps), an outside map service that can't be had
// here: a line drawn on the map. AMap.addPolyline makes them; remove() takes one off.
package com.amap.api.maps.model;

import java.util.List;
import java.util.function.Consumer;

public final class Polyline {
    private final PolylineOptions options;
    private final Consumer<Polyline> onRemove;

    /** Made by AMap.addPolyline; onRemove takes it off that map. */
    public Polyline(PolylineOptions options, Consumer<Polyline> onRemove) {
        this.options = options;
        this.onRemove = onRemove;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    public void remove() {
        onRemove.accept(this);
    }
}
