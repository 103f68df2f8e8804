// Stand-in for Google Maps Android API v2 (play-services-maps 8.4.0, not served): model.BitmapDescriptor.
package com.google.android.gms.maps.model;

/** An image for a marker: here a drawable resource, read by the MapView that draws it. */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
