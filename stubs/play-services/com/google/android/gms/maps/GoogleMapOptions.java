// Stand-in for Google Maps (com.google.android.gms.maps), served only for AndroidX and needing the
// Play services app: only the members this app calls. The "map" is a text naming camera and markers.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Settings a SupportMapFragment starts with. The text placeholder shows only the camera.
 */
public final class GoogleMapOptions {

    int mapType = GoogleMap.MAP_TYPE_NORMAL;
    boolean compassEnabled = true;
    boolean rotateGesturesEnabled = true;
    boolean tiltGesturesEnabled = true;
    CameraPosition camera;

    public GoogleMapOptions mapType(int mapType) {
        this.mapType = mapType;
        return this;
    }

    public GoogleMapOptions compassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
        return this;
    }

    public GoogleMapOptions rotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
        return this;
    }

    public GoogleMapOptions tiltGesturesEnabled(boolean enabled) {
        this.tiltGesturesEnabled = enabled;
        return this;
    }

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }
}
