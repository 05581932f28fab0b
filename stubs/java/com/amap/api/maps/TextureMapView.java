// Stand-in for the AMap 3D map SDK (com.amap.api.maps), an outside map service that can't be had
// here: the texture-backed map view, drawn as a plain placeholder (see PlaceholderMapView).
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends PlaceholderMapView {
    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
