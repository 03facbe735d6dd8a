// Stand-in for Google Play services (com.google.android.gms), which needs the Play services app
// to connect: only the members this app calls. Location comes from Android's LocationManager.
package com.google.android.gms.common;

/**
 * Why a GoogleApiClient could not connect.
 */
public class ConnectionResult {

    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
