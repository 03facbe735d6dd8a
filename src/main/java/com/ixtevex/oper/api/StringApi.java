/*
 * Fetches translated strings for the given device value as a list of StringTranslation, with no
 * access token or appVersion.
 */
package com.ixtevex.oper.api;

import com.ixtevex.oper.domain.StringTranslation;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface StringApi {
    @GET("/v1/dictionaries/translations")
    void getStrings(
            @Query("device") String device,
            Callback<List<StringTranslation>> cb
    );
}
