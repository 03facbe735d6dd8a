/*
 * Requests the sharing code with accessToken and appVersion as query parameters and passes the
 * decoded SharingCodeResponse to the Callback.
 */
package com.ixtevex.oper.api;

import com.ixtevex.oper.api.response.SharingCodeResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface SharingApi {
    @GET("/v1/sharing")
    void getSharingCode(
            @Query("accessToken") String accessToken,
            @Query("appVersion") String appVersion,
            Callback<SharingCodeResponse> cb
    );
}
