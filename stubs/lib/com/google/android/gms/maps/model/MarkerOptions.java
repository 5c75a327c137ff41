package com.google.android.gms.maps.model;

/** Stand-in for play-services-maps' MarkerOptions (see SupportMapFragment). */
public final class MarkerOptions {
    LatLng position;
    String title;
    float anchorU = 0.5f;
    float anchorV = 1f;
    BitmapDescriptor icon;

    /**
     * Accepts null, which the library rejects with an exception.
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
