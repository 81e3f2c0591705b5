// Stand-in for Google Maps (not served): a marker icon, which the map (drawing nothing) ignores.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
