// Stand-in for the AMap 3D map SDK (com.amap.api.maps), an outside map service that can't be had
// here: a marker on the map. AMap.addMarker makes them; destroy() or remove() takes one off.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.function.Consumer;

public final class Marker {
    private MarkerOptions options;
    private final Consumer<Marker> onRemove;
    private Object object;
    private boolean clickable = true;
    private Animation animation;

    /** Made by AMap.addMarker; onRemove takes it off that map. */
    public Marker(MarkerOptions options, Consumer<Marker> onRemove) {
        this.options = options;
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public String getTitle() {
        return options.getTitle();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void setMarkerOptions(MarkerOptions options) {
        this.options = options;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Animations end at once here; true when one was set. */
    public boolean startAnimation() {
        return animation != null;
    }

    public void remove() {
        onRemove.accept(this);
    }

    public void destroy() {
        remove();
    }
}
