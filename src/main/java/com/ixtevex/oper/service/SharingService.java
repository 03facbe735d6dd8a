/*
 * Fetches the user's sharing code from the remote API. The app version and Retrofit adapter are
 * fixed for the instance's lifetime, and the code is returned asynchronously through the callback.
 */
package com.ixtevex.oper.service;

import com.ixtevex.oper.api.SharingApi;
import com.ixtevex.oper.api.response.SharingCodeResponse;
import com.ixtevex.oper.domain.Constants;

import retrofit.Callback;
import retrofit.RestAdapter;

public class SharingService {

    private String appVersion;
    private SharingApi sharingApi;

    public SharingService(String appVersion) {
        this.appVersion = appVersion;
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        this.sharingApi = restAdapter.create(SharingApi.class);
    }

    public void getSharingCode(String accessToken, Callback<SharingCodeResponse> callback) {
        sharingApi.getSharingCode(accessToken, appVersion, callback);
    }
}
