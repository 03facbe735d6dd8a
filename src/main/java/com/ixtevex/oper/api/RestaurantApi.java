/*
 * Fetches the list of locations as Restaurant objects, sending accessToken and appVersion in the
 * query and reporting the result through the Callback.
 */
package com.ixtevex.oper.api;

import com.ixtevex.oper.domain.Restaurant;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface RestaurantApi {
    @GET("/v1/locations")
    void getRestaurants(
            @Query("accessToken") String accessToken,
            @Query("appVersion") String appVersion,
            Callback<List<Restaurant>> cb
    );
}
