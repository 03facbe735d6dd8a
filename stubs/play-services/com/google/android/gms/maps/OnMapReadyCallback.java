// Stand-in for Google Maps (com.google.android.gms.maps), served only for AndroidX and needing the
// Play services app: only the members this app calls. The "map" is a text naming camera and markers.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
