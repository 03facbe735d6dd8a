/*
 * Geocodes either a coordinate or an address text on the IntentService worker thread and reports
 * the first match through the ResultReceiver carried in the starting intent. onHandleIntent reads
 * the receiver, location, address text and optional id extras, picks a reverse or a name lookup,
 * and ends with one send: a bundle of address fields on success or a bundle holding a message on
 * failure. Both deliverResultToReceiver overloads read mReceiver, so it must be set from the
 * intent before either runs.
 */
package com.ixtevex.oper.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.ixtevex.oper.R;
import com.ixtevex.oper.domain.Constants;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class FetchAddressIntentService extends IntentService {

    private static final String TAG = "FetchAddressIS";
    /**
     * Replaced from each intent; when it is null nothing is sent and the problem is only logged.
     */
    protected ResultReceiver mReceiver;

    public FetchAddressIntentService() {
        super(TAG);
    }

    /**
     * Tries to get the location address using a Geocoder. If successful, sends an address to a
     * result receiver. If unsuccessful, sends an error message instead.
     *
     * This service calls this method from the default worker thread with the intent that started
     * the service. When this method returns, the service automatically stops.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Starts empty so the check after the lookup can tell whether a catch block already chose
        // a message.
        String errorMessage = "";

        mReceiver = intent.getParcelableExtra(Constants.RECEIVER);

        if (mReceiver == null) {
            Log.wtf(TAG, "No receiver received. There is nowhere to send the results.");
        } else {
            Location location = intent.getParcelableExtra(
                    Constants.LOCATION_DATA_EXTRA);
            String locationAddress = intent.
                    getStringExtra(Constants.ADDRESS_DATA_EXTRA);
            // -1 marks an intent sent without an id.
            int addressId = intent.
                    getIntExtra(Constants.ADDRESS_ID_DATA_EXTRA, -1);


            // With neither input there is nothing to look up, so failure is sent without touching
            // the Geocoder.
            if (location == null && locationAddress == null) {
                errorMessage = getString(R.string.no_location_data_provided);
                Log.wtf(TAG, errorMessage);
                deliverResultToReceiver(Constants.FAILURE_RESULT, errorMessage);
            } else {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                List<Address> addresses = null;

                try {
                    // Coordinates are used only when no address text came along; LocationService
                    // always attaches its last location, so a request that also carries an address
                    // text takes the name lookup.
                    if(location != null && locationAddress == null) {
                        addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    } else {
                        addresses = geocoder.getFromLocationName(locationAddress, 1);
                    }

                } catch (IOException ioException) {
                    errorMessage = getString(R.string.service_not_available);
                    Log.e(TAG, errorMessage, ioException);
                } catch (IllegalArgumentException illegalArgumentException) {
                    errorMessage = getString(R.string.invalid_lat_long_used);
                    Log.e(TAG, errorMessage + ". " +
                            "Latitude = " + location.getLatitude() +
                            ", Longitude = " + location.getLongitude(), illegalArgumentException);
                }

                // Only the first match is used, since both lookups ask for at most one result.
                if (addresses != null && addresses.size() != 0) {
                    Address address = addresses.get(0);

                    Bundle bundle = new Bundle();
                    if(addressId != -1)
                        bundle.putInt("id", addressId);
                    bundle.putString("city", address.getLocality());
                    // These keys ("street0", "zip") are the ones AddressResultReceiver reads.
                    // A part the geocoder leaves out is dropped rather than written as "null".
                    String street = address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare() + " ";
                    // Sub-thoroughfare 12 and thoroughfare Main St give "12 Main St"; with the
                    // thoroughfare missing, trim removes the trailing space.
                    street += address.getThoroughfare() == null ? "" : address.getThoroughfare();
                    bundle.putString("street0", street.trim());
                    bundle.putString("zip", address.getPostalCode());
                    bundle.putString("state", address.getAdminArea());
                    bundle.putDouble("latitude", address.getLatitude());
                    bundle.putDouble("longitude", address.getLongitude());

                    Log.i(TAG, getString(R.string.address_found));
                    deliverResultToReceiver(Constants.SUCCESS_RESULT, bundle);
                } else {
                    // A message set by a catch block is kept; an empty result with no exception
                    // reports that no address was found.
                    if (errorMessage.isEmpty()) {
                        errorMessage = getString(R.string.no_address_found);
                        Log.e(TAG, errorMessage);
                    }
                    deliverResultToReceiver(Constants.FAILURE_RESULT, errorMessage);
                }
            }
        }

    }

    /**
     * Failures put the text under RESULT_DATA_KEY, which AddressResultReceiver reads before
     * calling onAddressError.
     */
    private void deliverResultToReceiver(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.RESULT_DATA_KEY, message);
        mReceiver.send(resultCode, bundle);
    }

    private void deliverResultToReceiver(int resultCode, Bundle bundle) {
        mReceiver.send(resultCode, bundle);
    }
}
