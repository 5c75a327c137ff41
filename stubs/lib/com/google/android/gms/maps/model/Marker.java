package com.google.android.gms.maps.model;

/** Stand-in for play-services-maps' Marker (see SupportMapFragment). */
public final class Marker {
    private final MarkerOptions options;

    /**
     * Shares the options object, so later edits to it show here; library markers don't.
     */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public LatLng getPosition() {
        return options.position;
    }
}
