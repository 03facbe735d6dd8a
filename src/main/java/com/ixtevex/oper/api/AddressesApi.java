/*
 * Declares the address-book endpoints: listing, creating, editing, deleting and marking a default
 * address. The request is built from each method's annotations, with accessToken and appVersion in
 * the query for GET and DELETE and in the form body for POST. Each call reports its decoded reply
 * through the Callback instead of returning it.
 */
package com.ixtevex.oper.api;

import com.ixtevex.oper.api.response.RemoveAddressResponse;
import com.ixtevex.oper.api.response.StoreAddressResponse;
import com.ixtevex.oper.domain.Address;

import java.util.List;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface AddressesApi {
    @GET("/v1/addresses/")
    void getAddressesList(
            @Query("accessToken") String accessToken,
            @Query("appVersion") String appVersion,
            Callback<List<Address>> cb
    );

    /**
     * Creation and update send the same set of form fields. isDefault travels as an int, not a
     * boolean, and lat and lng are sent as the decimal text of the doubles.
     */
    @FormUrlEncoded
    @POST("/v1/addresses")
    void storeAddress(
            @Field("accessToken") String accessToken,
            @Field("address1") String mainAddress,
            @Field("address2") String line2,
            @Field("city") String city,
            @Field("postalCode") String postalCode,
            @Field("state") String state,
            @Field("lat") double lat,
            @Field("lng") double lng,
            @Field("default") int isDefault,
            @Field("appVersion") String appVersion,
            Callback<StoreAddressResponse> cb
    );

    /**
     * Differs from storeAddress only in the addressId placed in the path, which selects the record
     * to overwrite.
     */
    @FormUrlEncoded
    @POST("/v1/addresses/{addressId}")
    void updateAddress(
            @Field("accessToken") String accessToken,
            @Path("addressId") int addressId,
            @Field("address1") String mainAddress,
            @Field("address2") String line2,
            @Field("city") String city,
            @Field("postalCode") String postalCode,
            @Field("state") String state,
            @Field("lat") double lat,
            @Field("lng") double lng,
            @Field("default") int isDefault,
            @Field("appVersion") String appVersion,
            Callback<StoreAddressResponse> cb
    );

    /**
     * The delete request has no body, so the credentials go in the query string next to the path
     * id.
     */
    @DELETE("/v1/addresses/{addressId}")
    void removeAddress(
            @Query("accessToken") String accessToken,
            @Path("addressId") int addressId,
            @Query("appVersion") String appVersion,
            Callback<RemoveAddressResponse> cb
    );

    /**
     * Unlike updateAddress and removeAddress, this takes addressId as a String, so a caller
     * holding an int id must convert it first.
     */
    @FormUrlEncoded
    @POST("/v1/addresses/{addressId}/default")
    void setDefault(
            @Field("accessToken") String accessToken,
            @Path("addressId") String addressId,
            @Field("appVersion") String appVersion,
            Callback<StoreAddressResponse> cb
    );
}
