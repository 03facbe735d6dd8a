/*
 * Declares the lookup that fetches the states dictionary, decoded as a map from String keys to
 * String values; it sends no access token.
 */
package com.ixtevex.oper.api;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface DictionaryApi {
    @GET("/v1/dictionaries/states")
    void getStates(
            @Query("appVersion") String appVersion,
            Callback<Map<String, String>> cb
    );

    public void getTranslations();
}
