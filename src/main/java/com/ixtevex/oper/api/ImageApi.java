/*
 * Fetches the profile image without decoding it, passing the raw Response to the Callback so the
 * caller reads the body itself.
 */
package com.ixtevex.oper.api;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ImageApi {
    @GET("/v1/profile")
    void getAvatar(
            @Query("accessToken") String accessToken,
            @Query("appVersion") String appVersion,
            Callback<Response> cb
    );
}
