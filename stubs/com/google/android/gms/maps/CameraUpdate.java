// Stand-in for Google Maps (not served): a camera move, which the map (drawing nothing) ignores.
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
