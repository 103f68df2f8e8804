// Stand-in for Google Maps Android API v2 (play-services-maps 8.4.0, not served): CameraUpdate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A change of the camera: a new target, a new zoom and/or a zoom step. Made by CameraUpdateFactory. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final float zoomBy;

    CameraUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }
}
