/*
 * Turns a coordinate pair or an address text into a postal address away from the caller's thread
 * and reports the outcome to an Android Handler as a Message. Each call starts its own thread and
 * runs one Geocoder lookup for at most one result. A finally block always sends one message, so
 * the handler hears back even when the lookup throws. Success messages carry city, street, postal
 * code, state and coordinates in their data bundle.
 */
package com.ixtevex.oper.service;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixtevex.oper.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationAddress {

    private static final String TAG = "LocationAddress";
    private Context context;

    public LocationAddress(Context context) {
        this.context = context;
    }

    public void getAddressFromLocation(final double latitude, final double longitude, final Handler handler) {
        // Geocoder lookups block on I/O, so they run on a new thread instead of the caller's;
        // nothing limits how many threads overlapping calls start.
        Thread thread = new Thread() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                Address address = null;
                try {
                    // An out-of-range latitude or longitude makes Geocoder throw
                    // IllegalArgumentException, which is not caught here, but the finally block
                    // still sends what = 2 before the exception ends the thread.
                    List<Address> list = geocoder.getFromLocation(latitude, longitude, 1);
                    if (list != null && list.size() > 0) {
                        address = list.get(0);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Unable connect to Geocoder", e);
                } finally {
                    // what = 1: address found, what = 2: lookup failed
                    Message message = Message.obtain();
                    // setTarget followed by sendToTarget hands the message to the thread that owns
                    // the handler's Looper, which is where the bundle gets read.
                    message.setTarget(handler);
                    if (address != null) {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("city", address.getLocality());
                        // Keys here are "street" and "postal", not the "street0" and "zip" that
                        // FetchAddressIntentService uses.
                        // A part the geocoder leaves out is dropped rather than written as "null".
                        String street = address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare() + " ";
                        // For example 12 and Main St give "12 Main St"; a missing thoroughfare
                        // leaves "12" after trim.
                        street += address.getThoroughfare() == null ? "" : address.getThoroughfare();
                        bundle.putString("street", street.trim());
                        bundle.putString("postal", address.getPostalCode());
                        bundle.putString("state", address.getAdminArea());
                        bundle.putDouble("latitude", address.getLatitude());
                        bundle.putDouble("longitude", address.getLongitude());
                        message.setData(bundle);
                    } else {
                        message.what = 2;
                        Bundle bundle = new Bundle();
                        // The failure message carries the localized geocode_error text under
                        // "error".
                        bundle.putString("error", context.getResources().getString(R.string.geocode_error));
                        message.setData(bundle);
                    }
                    message.sendToTarget();
                }
            }
        };
        thread.start();
    }

    /**
     * Same flow as the coordinate version, with an address text as the input.
     */
    public void getAddressFromLocation(final String locationAddress, final Handler handler) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                Address address = null;
                try {
                    // A null text makes getFromLocationName throw IllegalArgumentException; the
                    // finally block still sends what = 2.
                    List<Address> list = geocoder.getFromLocationName(locationAddress, 1);
                    if (list != null && list.size() > 0) {
                        address = list.get(0);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Unable to connect to Geocoder", e);
                } finally {
                    Message message = Message.obtain();
                    message.setTarget(handler);
                    if (address != null) {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("city", address.getLocality());
                        // A part the geocoder leaves out is dropped rather than written as "null".
                        String street = address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare() + " ";
                        street += address.getThoroughfare() == null ? "" : address.getThoroughfare();
                        bundle.putString("street", street.trim());
                        bundle.putString("postal", address.getPostalCode());
                        bundle.putString("state", address.getAdminArea());
                        bundle.putDouble("latitude", address.getLatitude());
                        bundle.putDouble("longitude", address.getLongitude());
                        message.setData(bundle);
                    } else {
                        // Unlike the coordinate version, this failure sets no data, so a handler
                        // reading "error" gets null.
                        message.what = 2;
                    }
                    message.sendToTarget();
                }
            }
        };
        thread.start();
    }

}
