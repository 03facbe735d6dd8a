// Stand-in for Google Play services (com.google.android.gms), which needs the Play services app
// to connect: only the members this app calls. Location comes from Android's LocationManager.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {

    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
