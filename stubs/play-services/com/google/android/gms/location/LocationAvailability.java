// Stand-in for Google Play services (com.google.android.gms), which needs the Play services app
// to connect: only the members this app calls. Location comes from Android's LocationManager.
package com.google.android.gms.location;

/**
 * Whether a location is known now.
 */
public final class LocationAvailability {

    private final boolean locationAvailable;

    LocationAvailability(boolean locationAvailable) {
        this.locationAvailable = locationAvailable;
    }

    public boolean isLocationAvailable() {
        return locationAvailable;
    }
}
