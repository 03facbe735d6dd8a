/*
 * Declares the ad endpoints: a list of ads, and the image for one ad chosen by a path token. The
 * image calls take a Callback of the raw Response. The body is therefore handed over undecoded,
 * and the caller reads it itself.
 */
package com.ixtevex.oper.api;

import com.ixtevex.oper.domain.Ad;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface AdsApi {
    /**
     * Same path as the overload below, with maxWidth and maxHeight added to the query.
     */
    @GET("/v1/ads/{token}")
    void getAdImage(
            @Path("token") String token,
            @Query("maxWidth") int maxWidth,
            @Query("maxHeight") int maxHeight,
            @Query("accessToken") String accessToken,
            @Query("appVersion") String appVersion,
            Callback<Response> cb
    );

    @GET("/v1/ads/{token}")
    void getAdImage(
            @Path("token") String token,
            @Query("accessToken") String accessToken,
            @Query("appVersion") String appVersion,
            Callback<Response> cb
    );

    /**
     * The ad list is decoded by the configured converter into Ad objects.
     */
    @GET("/v1/ads")
    void getAds(
            @Query("accessToken") String accessToken,
            @Query("appVersion") String appVersion,
            Callback<List<Ad>> cb
    );
}
