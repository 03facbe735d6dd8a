// Stand-in for Google Play services (com.google.android.gms), which needs the Play services app
// to connect: only the members this app calls. Location comes from Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Hands on to the device's LocationManager: the newest last known location of its enabled
 * providers.
 */
public class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    /**
     * Null when no enabled provider knows a location yet.
     */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    public LocationAvailability getLocationAvailability(GoogleApiClient client) {
        return new LocationAvailability(getLastLocation(client) != null);
    }
}
