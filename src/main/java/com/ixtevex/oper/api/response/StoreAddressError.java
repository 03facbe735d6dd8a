/*
 * Field-level error body for a store address. It extends BaseError with one string array per
 * address field.
 */
package com.ixtevex.oper.api.response;

import com.google.gson.annotations.SerializedName;
import com.ixtevex.oper.api.error.BaseError;

public class StoreAddressError extends BaseError {

    /**
     * SerializedName maps the JSON keys address1, address2 and postalCode to street0, street1 and
     * zipCode. city and state keep their own names.
     */
    @SerializedName("address1")
    private String[] street0;
    @SerializedName("address2")
    private String[] street1;
    private String[] city;
    private String[] state;
    @SerializedName("postalCode")
    private String[] zipCode;

    public String[] getStreet0() {
        return street0;
    }

    public void setStreet0(String[] street0) {
        this.street0 = street0;
    }

    public String[] getStreet1() {
        return street1;
    }

    public void setStreet1(String[] street1) {
        this.street1 = street1;
    }

    public String[] getCity() {
        return city;
    }

    public void setCity(String[] city) {
        this.city = city;
    }

    public String[] getState() {
        return state;
    }

    public void setState(String[] state) {
        this.state = state;
    }

    public String[] getZipCode() {
        return zipCode;
    }

    public void setZipCode(String[] zipCode) {
        this.zipCode = zipCode;
    }

}
