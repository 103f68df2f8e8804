// Stand-in for Google Maps Android API v2 (play-services-maps 8.4.0, not served): model.Marker.
package com.google.android.gms.maps.model;

/** A marker on a map. Changes to it are drawn by the map it was added to. */
public final class Marker {
    private final LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private final Runnable onChange;

    /** Made by GoogleMap.addMarker; onChange redraws the map. */
    public Marker(MarkerOptions options, Runnable onChange) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.onChange = onChange;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        onChange.run();
    }
}
