package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for play-services-maps' BitmapDescriptor (see SupportMapFragment): a marker's image. */
public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
