/*
 * Connects to the fused location provider of Google Play services to learn the device's last known
 * position, and starts FetchAddressIntentService to turn that position or a stored address into a
 * domain Address. The owner calls onStart and onStop to connect and disconnect the client;
 * onConnected then records the last location and reports it to the optional LocationListener.
 * Address requests are answered through AddressResultReceiver, which passes either an Address or
 * an error text to the AddressListener given with the request.
 */
package com.ixtevex.oper.service;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationServices;
import com.ixtevex.oper.domain.Address;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.listener.AddressListener;
import com.ixtevex.oper.listener.LocationListener;

public class LocationService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    protected static final String TAG = "location-service";

    protected GoogleApiClient mGoogleApiClient;

    /**
     * Refreshed only in onConnected, so it is null until the first connection and then holds the
     * location read at the latest one.
     */
    protected Location mLastLocation;
    private Context context;
    protected boolean mAddressRequested;
    private LocationListener locationListener;

    public LocationService(Context context) {
        this.context = context;
        mAddressRequested = false;
        buildGoogleApiClient();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // getLastLocation may return null, in which case the listener is not called.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if(locationListener != null && mLastLocation != null) {
            // The domain Location takes longitude first, then latitude.
            locationListener.onLocation(new com.ixtevex.oper.domain.Location(mLastLocation.getLongitude(),
                    mLastLocation.getLatitude()));
        }
    }

    public android.location.Location getLastLocation() {
        return mLastLocation;
    }

    /**
     * Reverse-geocodes mLastLocation; if no location has been read yet, the service answers with a
     * failure.
     */
    public void getCurrentLocation(AddressListener addressListener) {
        startIntentService(addressListener, null);
    }

    /**
     * The address text is geocoded instead of mLastLocation, and a non-default id comes back in
     * the result bundle.
     */
    public void getLocationForAddress(AddressListener addressListener, Address address) {
        startIntentService(addressListener, address);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.i(TAG, "Connection suspended");
        // Reconnects at once; the client keeps its callbacks, so onConnected runs again and
        // refreshes mLastLocation.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }

    protected void startIntentService(final AddressListener addressListener, Address address) {
        Intent intent = new Intent(context, FetchAddressIntentService.class);
        // new Handler() binds to the calling thread's Looper, so these requests need a thread with
        // a Looper, such as the main thread, and results come back on it.
        intent.putExtra(Constants.RECEIVER, new AddressResultReceiver(addressListener, new Handler()));
        intent.putExtra(Constants.LOCATION_DATA_EXTRA, mLastLocation);
        if(address != null) {
            intent.putExtra(Constants.ADDRESS_DATA_EXTRA, address.getAddress());
            intent.putExtra(Constants.ADDRESS_ID_DATA_EXTRA, address.getId());
        }
        System.out.println("starting service...");
        context.startService(intent);
    }

    public void onStart() {
        mGoogleApiClient.connect();
    }

    public void onStop() {
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Called from the constructor; the client is built but not connected until onStart.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * False when the provider returns no availability object.
     */
    public boolean isCurrentLocationAvailable() {
        LocationAvailability locationAvailability = LocationServices.FusedLocationApi.getLocationAvailability(mGoogleApiClient);

        return locationAvailability != null && locationAvailability.isLocationAvailable();
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    private class AddressResultReceiver extends ResultReceiver {

        private AddressListener addressListener;

        public AddressResultReceiver(AddressListener addressListener, Handler handler) {
            super(handler);
            this.addressListener = addressListener;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            String street0, street1, city, state, zip;
            double latitude, longitude;

            // 0 is the success code sent by FetchAddressIntentService
            if (resultCode == Constants.SUCCESS_RESULT) {
                // FetchAddressIntentService never puts "street1", so street1 is null here; missing
                // coordinates fall back to 0.0.
                street0 = resultData.getString("street0");
                street1 = resultData.getString("street1");
                city = resultData.getString("city");
                state = resultData.getString("state");
                zip = resultData.getString("zip");
                latitude = resultData.getDouble("latitude", 0.0d);
                longitude = resultData.getDouble("longitude", 0.0d);

                Address address = new Address();
                address.setStreet0(street0);
                address.setStreet1(street1);
                address.setCity(city);
                address.setState(state);
                address.setZipCode(zip);
                address.setLatitude(latitude);
                address.setLongitude(longitude);

                if(addressListener != null)
                    addressListener.onAddressReceived(address);

            } else if(addressListener != null) {
                // Failure bundles hold only the message under RESULT_DATA_KEY.
                String error = resultData.getString(Constants.RESULT_DATA_KEY);
                addressListener.onAddressError(error);
            }

            mAddressRequested = false;
        }
    }
}
