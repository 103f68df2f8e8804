// Stand-in for Google Maps Android API v2 (play-services-maps 8.4.0, not served): model.MarkerOptions.
package com.google.android.gms.maps.model;

/** What a marker is to be made of, given to GoogleMap.addMarker. */
public final class MarkerOptions {
    private LatLng position;
    private String title;
    private boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
