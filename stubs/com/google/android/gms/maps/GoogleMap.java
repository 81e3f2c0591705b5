// Stand-in for Google Maps (not served): draws nothing, so camera moves and markers change nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    GoogleMap() {
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void addMarker(MarkerOptions options) {
    }
}
