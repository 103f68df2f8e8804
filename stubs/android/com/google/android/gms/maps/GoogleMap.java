// Stand-in for Google Maps Android API v2 (play-services-maps 8.4.0, not served): GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map shown by a MapView: it keeps the markers, the camera (target and zoom) and the
 * info-window listener. Camera animations end after their duration; a new animation cancels the
 * one still running, as on the real map. The MapView draws this state and reports taps on an
 * info window here.
 */
public final class GoogleMap {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final int DEFAULT_ANIMATION_MS = 300;

    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(0, 0);
    float zoom = 2;
    Marker shownInfoWindow;
    private OnInfoWindowClickListener infoWindowClickListener;
    private Runnable pendingAnimation;
    private CancelableCallback pendingCallback;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, new Runnable() {
            @Override
            public void run() {
                view.invalidate();
            }
        });
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Removes every marker (and the info window shown); the camera stays. */
    public void clear() {
        markers.clear();
        shownInfoWindow = null;
        view.invalidate();
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        apply(update);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    public void animateCamera(final CameraUpdate update, int durationMs, final CancelableCallback callback) {
        cancelAnimation();
        pendingCallback = callback;
        pendingAnimation = new Runnable() {
            @Override
            public void run() {
                pendingAnimation = null;
                pendingCallback = null;
                apply(update);
                if (callback != null) callback.onFinish();
            }
        };
        view.postDelayed(pendingAnimation, durationMs);
    }

    void infoWindowClicked(Marker marker) {
        if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
    }

    private void cancelAnimation() {
        if (pendingAnimation == null) return;
        view.removeCallbacks(pendingAnimation);
        pendingAnimation = null;
        CancelableCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) callback.onCancel();
    }

    private void apply(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = update.zoom;
        zoom = Math.max(2, Math.min(21, zoom + update.zoomBy));
        view.invalidate();
    }
}
