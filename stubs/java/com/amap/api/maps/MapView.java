// Stand-in for the AMap 3D map SDK (com.amap.api.maps), an outside map service that can't be had
// here: the map view, drawn as a plain placeholder (see PlaceholderMapView).
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class MapView extends PlaceholderMapView {
    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
