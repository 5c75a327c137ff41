package com.google.android.gms.maps;

/** Stand-in for play-services-maps' CameraUpdate (see SupportMapFragment). */
public final class CameraUpdate {
    CameraUpdate() {
    }
}
