/*
 * Fetches the menus for one location, whose int restaurantId fills the path, and delivers them to
 * the Callback as a decoded list of Menu.
 */
package com.ixtevex.oper.api;

import com.ixtevex.oper.domain.Menu;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface MenuApi {
    @GET("/v1/locations/{restaurantId}")
    void getMenus(
            @Path("restaurantId") int restaurantId,
            @Query("accessToken") String accessToken,
            @Query("appVersion") String appVersion,
            Callback<List<Menu>> cb
    );
}
