// Stand-in for Google Maps (not served): what a marker shows and where; the map draws nothing of it.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
