// Stand-in for Google Maps Android API v2 (play-services-maps 8.4.0, not served): model.LatLng.
package com.google.android.gms.maps.model;

/** A point on the earth, in degrees. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
