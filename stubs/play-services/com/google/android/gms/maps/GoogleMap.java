// Stand-in for Google Maps (com.google.android.gms.maps), served only for AndroidX and needing the
// Play services app: only the members this app calls. The "map" is a text naming camera and markers.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the camera and the markers added, and writes them into the fragment's placeholder view.
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final CameraPosition camera;
    private final List<Marker> markers = new ArrayList<>();
    private TextView view;

    GoogleMap(CameraPosition camera) {
        this.camera = camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        markers.add(marker);
        show();
        return marker;
    }

    void setView(TextView view) {
        this.view = view;
        show();
    }

    private void show() {
        if (view == null) {
            return;
        }
        StringBuilder text = new StringBuilder("Map\nCamera: ").append(camera);
        for (Marker marker : markers) {
            text.append("\nMarker: ").append(marker.getTitle()).append(" at ").append(marker.getPosition());
        }
        view.setText(text);
    }
}
