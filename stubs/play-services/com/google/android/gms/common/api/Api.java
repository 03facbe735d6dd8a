// Stand-in for Google Play services (com.google.android.gms), which needs the Play services app
// to connect: only the members this app calls. Location comes from Android's LocationManager.
package com.google.android.gms.common.api;

/**
 * A service a GoogleApiClient can be built with.
 */
public final class Api {
}
