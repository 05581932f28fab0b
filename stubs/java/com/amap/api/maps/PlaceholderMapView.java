// Stand-in for the AMap 3D map SDK (com.amap.api.maps), an outside map service that can't be had
// here. The common body of MapView and TextureMapView: keeps one AMap and draws a plain placeholder
// (light grey-green ground, a grid, a line per polyline, a dot per marker, a blue dot for my
// location). A tap near a marker goes to the marker click listener, elsewhere to the map click one.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

/**
 * A plain canvas view that projects the map's polylines, markers and my-location point with Web
 * Mercator over a fixed grid background, unlike the SDK's map views, which render real map tiles.
 */
abstract class PlaceholderMapView extends View {
    private static final String KEY = "amap.camera";
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    PlaceholderMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        map = new AMap(this);
        setClickable(true);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] saved = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY);
        if (saved != null && saved.length == 3) {
            map.restoreCamera(new CameraPosition(new LatLng(saved[0], saved[1]), (float) saved[2], 0, 0));
        }
        new Handler(Looper.getMainLooper()).post(map::dispatchMapLoaded);
    }

    /**
     * Does nothing in this stub, while the SDK's map view uses onResume and onPause to resume and
     * pause its map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition p = map.getCameraPosition();
        outState.putDoubleArray(KEY, new double[]{p.target.latitude, p.target.longitude, p.zoom});
    }

    public void onDestroy() {
        map.destroy();
    }

    // --- projection: Web Mercator, 256 dp tiles ---

    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2, zoom);
    }

    static double worldX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    static double worldY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    float density() {
        return getResources().getDisplayMetrics().density;
    }

    PointF toScreen(LatLng p) {
        CameraPosition c = map.getCameraPosition();
        double size = worldSize(c.zoom, density());
        float x = (float) ((worldX(p.longitude) - worldX(c.target.longitude)) * size + getWidth() / 2.0);
        float y = (float) ((worldY(p.latitude) - worldY(c.target.latitude)) * size + getHeight() / 2.0);
        return new PointF(x, y);
    }

    LatLng fromScreen(float x, float y) {
        CameraPosition c = map.getCameraPosition();
        double size = worldSize(c.zoom, density());
        double wx = worldX(c.target.longitude) + (x - getWidth() / 2.0) / size;
        double wy = worldY(c.target.latitude) + (y - getHeight() / 2.0) / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(lat, wx * 360.0 - 180.0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = density();
        canvas.drawColor(Color.rgb(0xE6, 0xEC, 0xE1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.rgb(0xCF, 0xD8, 0xCA));
        float step = 48 * d;
        for (float x = 0; x < getWidth(); x += step) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (float y = 0; y < getHeight(); y += step) canvas.drawLine(0, y, getWidth(), y, paint);
        for (Polyline line : map.polylines()) {
            if (!line.isVisible()) continue;
            paint.setColor(line.getOptions().getColor());
            paint.setStrokeWidth(line.getOptions().getWidth());
            PointF prev = null;
            for (LatLng p : line.getPoints()) {
                PointF s = toScreen(p);
                if (prev != null) canvas.drawLine(prev.x, prev.y, s.x, s.y, paint);
                prev = s;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker m : map.getMapScreenMarkers()) {
            if (!m.isVisible() || m.getPosition() == null) continue;
            PointF s = toScreen(m.getPosition());
            paint.setColor(Color.WHITE);
            canvas.drawCircle(s.x, s.y, 7 * d, paint);
            paint.setColor(Color.rgb(0x2E, 0x7D, 0x6B));
            canvas.drawCircle(s.x, s.y, 5 * d, paint);
        }
        LatLng me = map.myLocation();
        if (me != null) {
            PointF s = toScreen(me);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(s.x, s.y, 8 * d, paint);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(s.x, s.y, 6 * d, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            Marker hit = null;
            float best = 16 * density();
            for (Marker m : map.getMapScreenMarkers()) {
                if (!m.isVisible() || !m.isClickable() || m.getPosition() == null) continue;
                PointF s = toScreen(m.getPosition());
                float dist = (float) Math.hypot(s.x - event.getX(), s.y - event.getY());
                if (dist <= best) {
                    best = dist;
                    hit = m;
                }
            }
            if (hit != null) {
                map.dispatchMarkerClick(hit);
            } else {
                map.dispatchMapClick(fromScreen(event.getX(), event.getY()));
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
