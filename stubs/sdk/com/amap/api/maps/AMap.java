// Stand-in for AMap's map controller: keeps the camera and markers and shows them as the map view's text.
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView view;
    private CameraUpdate camera;
    private final List<Marker> markers = new ArrayList<>();

    AMap(MapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        // Keeps only the last update; AMap applies each update to the current camera, keeping the
        // parts it does not change.
        camera = update;
        show();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, m -> {
            markers.remove(m);
            show();
        });
        markers.add(marker);
        show();
        return marker;
    }

    private void show() {
        StringBuilder text = new StringBuilder(camera == null ? "" : camera.toString());
        for (Marker m : markers) {
            text.append('\n').append(m);
        }
        view.setText(text.toString().trim());
    }
}
