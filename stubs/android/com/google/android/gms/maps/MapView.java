// Stand-in for Google Maps Android API v2 (play-services-maps 8.4.0, not served): MapView.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;

/**
 * A view that renders its GoogleMap: a plain background with the markers placed by Web Mercator
 * projection around the camera target at the camera zoom, and the info window of the marker last
 * tapped. A tap on a marker opens its info window and moves the camera to it; a tap on the open
 * info window reports it to the map's OnInfoWindowClickListener; a tap elsewhere closes it.
 * No tiles are fetched. The map exists from onCreate until onDestroy, and is drawn while resumed
 * (between onResume and onPause).
 */
public class MapView extends FrameLayout {
    private GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final HashMap<Integer, Drawable> icons = new HashMap<>();
    private final RectF infoRect = new RectF();
    private final float density;
    private float downX, downY;
    private boolean resumed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map == null) map = new GoogleMap(this);
    }

    public void onResume() {
        resumed = true;
        invalidate();
    }

    public void onPause() {
        resumed = false;
    }

    /** Releases the map and the icons drawn; getMap() gives null afterwards. */
    public void onDestroy() {
        map = null;
        icons.clear();
    }

    /** Drops the icons kept for drawing; they load again when next drawn. */
    public void onLowMemory() {
        icons.clear();
    }

    public GoogleMap getMap() {
        return map;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** Screen position of a point for the current camera. */
    private float[] toScreen(LatLng point) {
        double world = 256 * density * Math.pow(2, map.zoom);
        double dx = (point.longitude - map.target.longitude) / 360 * world;
        double dy = (mercatorY(point.latitude) - mercatorY(map.target.latitude)) * world;
        return new float[]{(float) (getWidth() / 2.0 + dx), (float) (getHeight() / 2.0 + dy)};
    }

    /** The area a marker covers: its icon, or the default pin, standing on its point. */
    private Rect markerBounds(Marker marker) {
        float[] p = toScreen(marker.getPosition());
        int w = (int) (24 * density), h = w;
        Drawable icon = icon(marker);
        if (icon != null && icon.getIntrinsicWidth() > 0) {
            w = icon.getIntrinsicWidth();
            h = icon.getIntrinsicHeight();
        }
        return new Rect((int) p[0] - w / 2, (int) p[1] - h, (int) p[0] + w - w / 2, (int) p[1]);
    }

    private Drawable icon(Marker marker) {
        if (marker.getIcon() == null) return null;
        int id = marker.getIcon().getResourceId();
        if (!icons.containsKey(id)) icons.put(id, ContextCompat.getDrawable(getContext(), id));
        return icons.get(id);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null || !resumed) return;
        canvas.drawColor(Color.rgb(0xE8, 0xF0, 0xE0));
        for (Marker marker : map.markers) {
            Rect bounds = markerBounds(marker);
            Drawable icon = icon(marker);
            if (icon != null) {
                icon.setBounds(bounds);
                icon.draw(canvas);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(0xD0, 0x30, 0x30));
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2f, paint);
            }
        }
        infoRect.setEmpty();
        Marker shown = map.shownInfoWindow;
        if (shown != null && shown.getTitle() != null && map.markers.contains(shown)) {
            Rect bounds = markerBounds(shown);
            float pad = 8 * density;
            paint.setTextSize(14 * density);
            float w = paint.measureText(shown.getTitle()) + 2 * pad;
            float h = paint.getFontSpacing() + 2 * pad;
            infoRect.set(bounds.exactCenterX() - w / 2, bounds.top - h, bounds.exactCenterX() + w / 2, bounds.top);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawRect(infoRect, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(infoRect, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            canvas.drawText(shown.getTitle(), infoRect.left + pad, infoRect.bottom - pad - paint.descent(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                tap((int) event.getX(), (int) event.getY());
            }
        }
        return true;
    }

    private void tap(int x, int y) {
        if (map.shownInfoWindow != null && infoRect.contains(x, y)) {
            map.infoWindowClicked(map.shownInfoWindow);
            return;
        }
        map.shownInfoWindow = null;
        // The marker drawn last lies on top, so it is the one hit.
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (markerBounds(marker).contains(x, y)) {
                map.shownInfoWindow = marker;
                map.animateCamera(new CameraUpdate(marker.getPosition(), Float.NaN, 0));
                break;
            }
        }
        invalidate();
    }
}
