package com.ixtevex.oper.domain;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A saved address, as listed by GET /v1/addresses/ and kept in the Address table under the
 * server's id. Field names serve as JSON keys and column names.
 */
public class Address extends BaseModel {

    int id;
    String street0;
    String street1;
    String city;
    String state;
    String zipCode;
    double latitude;
    double longitude;
    boolean defaultAddress;

    /**
     * One line for the geocoder: street, city, state and zip code. street1 (apartment, suite) is
     * left out, as the geocoder has no such line.
     */
    public String getAddress() {
        return street0 + ", " + city + ", " + state + " " + zipCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStreet0() {
        return street0;
    }

    public void setStreet0(String street0) {
        this.street0 = street0;
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isDefaultAddress() {
        return defaultAddress;
    }

    /**
     * Same value as isDefaultAddress.
     */
    public boolean getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
}
