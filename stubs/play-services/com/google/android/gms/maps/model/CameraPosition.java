// Stand-in for Google Maps (com.google.android.gms.maps), served only for AndroidX and needing the
// Play services app: only the members this app calls. The "map" is a text naming camera and markers.
package com.google.android.gms.maps.model;

import java.util.Locale;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%s, zoom %.1f, tilt %.1f, bearing %.1f", target, zoom, tilt, bearing);
    }
}
