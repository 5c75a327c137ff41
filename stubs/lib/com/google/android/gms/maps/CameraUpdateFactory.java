package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for play-services-maps' CameraUpdateFactory (see SupportMapFragment). */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /**
     * Both arguments are ignored.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate();
    }
}
