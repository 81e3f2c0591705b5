// Stand-in for Google Maps (not served): draws nothing; keeps the markers added and the last camera move
// (read by tests with getMarkersForTest()/getCameraForTest()).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraUpdate camera;

    GoogleMap() {
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public List<MarkerOptions> getMarkersForTest() {
        return new ArrayList<>(markers);
    }

    public CameraUpdate getCameraForTest() {
        return camera;
    }
}
