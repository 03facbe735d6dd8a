/*
 * Manages delivery addresses both on the server and in a local DBFlow table. The constructor
 * builds a Retrofit proxy for AddressesApi, and every remote call adds the app version taken from
 * BaseService. The local methods read, save, update and delete Address rows; storeAddressesToDb
 * replaces the whole table, and the default-address helpers find the row flagged DEFAULTADDRESS.
 * Each overload that takes an Address unpacks its fields into the longer overload.
 */
package com.ixtevex.oper.service;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixtevex.oper.api.AddressesApi;
import com.ixtevex.oper.api.response.RemoveAddressResponse;
import com.ixtevex.oper.api.response.StoreAddressResponse;
import com.ixtevex.oper.domain.Address$Table;
import com.ixtevex.oper.domain.Address;
import com.ixtevex.oper.domain.Constants;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class AddressesService extends BaseService {
    private AddressesApi addressesApi;

    public AddressesService(String appVersion){
        // Hands the version to BaseService, and the remote methods read it back through
        // getAppVersion().
        super(appVersion);
        // Dates use "yyyy-MM-dd HH:mm:ss", and ModelAdapter-typed fields are kept out of JSON.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getDeclaredClass().equals(ModelAdapter.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
        // Logging is turned off for this adapter.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        addressesApi = restAdapter.create(AddressesApi.class);
    }


    public List<Address> getAddressesListFromDb(){
        return new Select().from(Address.class).queryList();
    }

    public void storeAddressToDb(Address address){
       address.save();
    }

    /**
     * Unlike the queued saves in the other services, this drops the table, recreates it from the
     * adapter's creation query, and saves each address one at a time, all in the calling thread.
     * When the method returns the table holds exactly the given list, and an empty list leaves it
     * empty.
     */
    public void storeAddressesToDb(List<Address> addressesList){
        SQLiteDatabase database = FlowManager.getDatabaseForTable(Address.class).getWritableDatabase();
        ModelAdapter myAdapter = FlowManager.getModelAdapter(Address.class);
        database.execSQL("DROP TABLE IF EXISTS " + myAdapter.getTableName());
        database.execSQL(myAdapter.getCreationQuery());
        for(Address address : addressesList){
            address.save();
        }
    }

    public void updateAddressInDb(Address address){
        address.update();
    }

    public Address getAddress(int addressId){
        return new Select().from(Address.class).byIds(addressId).querySingle();
    }

    public void removeAddressFromDb(Address address){
        address.delete();
    }

    public Address getDefaultAddress(){
        // querySingle returns only one row, so if several rows are flagged as default, only one of
        // them is returned, and null is returned when none is flagged.
        return new Select().from(Address.class).where(Condition.column(Address$Table.DEFAULTADDRESS).is(true)).querySingle();
    }


    /**
     * Clears only the row that getDefaultAddress returns; with no default row it does nothing.
     */
    public void clearDefaultAddress(){
        Address defaultAddress = getDefaultAddress();
        if(defaultAddress != null){
            defaultAddress.setDefaultAddress(false);
            defaultAddress.save();
        }
    }

    public void getAddressesList(String accessToken, Callback<List<Address>> callback){
        addressesApi.getAddressesList(accessToken, getAppVersion(), callback);
    }

    public void removeAddress(String accessToken, int addressId, Callback<RemoveAddressResponse> callback){
        addressesApi.removeAddress(accessToken, addressId, getAppVersion(), callback);
    }

    public void setDefault(String accessToken, String addressId, Callback<StoreAddressResponse> callback){
        addressesApi.setDefault(accessToken, addressId, getAppVersion(), callback);
    }

    public void storeAddress(String accessToken, String street0, String street1,
                             String city, String postalCode, String state,
                             double latitude, double longitude, boolean addressDefault,
                             Callback<StoreAddressResponse> callback){
        // The API takes the default flag as an int, so true is sent as 1 and false as 0.
        addressesApi.storeAddress(accessToken, street0, street1, city, postalCode, state, latitude, longitude, addressDefault ? 1 : 0, getAppVersion(), callback);
    }

    public void storeAddress(String accessToken, Address address, Callback<StoreAddressResponse> callback){
        // The Address's zip code is passed as the postalCode argument.
        storeAddress(accessToken, address.getStreet0(), address.getStreet1(), address.getCity(), address.getZipCode(), address.getState(), address.getLatitude(), address.getLongitude(), address.getDefaultAddress(), callback);
    }

    public void updateAddress(String accessToken, int addressId, String street0, String street1,
                                 String city, String postalCode, String state,
                                 double latitude, double longitude, boolean addressDefault,
                                 Callback<StoreAddressResponse> callback){
        // Identifies the address by id and sends every field, with the default flag converted to 1
        // or 0 as in storeAddress.
        addressesApi.updateAddress(accessToken, addressId, street0, street1, city, postalCode, state, latitude, longitude, addressDefault ? 1 : 0, getAppVersion(), callback);
    }

    public void updateAddress(String accessToken, int addressId, Address address,
                              Callback<StoreAddressResponse> callback){
        // Unpacks the Address the same way the storeAddress overload does, with the address id
        // passed separately.
        updateAddress(accessToken, addressId, address.getStreet0(), address.getStreet1(), address.getCity(), address.getZipCode(), address.getState(), address.getLatitude(), address.getLongitude(), address.getDefaultAddress(), callback);
    }

}
