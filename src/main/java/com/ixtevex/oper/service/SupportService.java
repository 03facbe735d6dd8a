/*
 * Sends free-text support feedback with the user's access token to the remote API, through a
 * Retrofit adapter built once per instance. The constructor's app version is added to every
 * request, and the response reaches the callback asynchronously.
 */
package com.ixtevex.oper.service;

import com.ixtevex.oper.api.SupportApi;
import com.ixtevex.oper.api.response.SupportResponse;
import com.ixtevex.oper.domain.Constants;

import retrofit.Callback;
import retrofit.RestAdapter;

public class SupportService {
    private SupportApi supportApi;
    private String appVersion;

    public SupportService(String appVersion) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setLogLevel(RestAdapter.LogLevel.NONE).build();
        this.supportApi = restAdapter.create(SupportApi.class);
        this.appVersion = appVersion;
    }

    public void sendSupportFeedback(String content, String accessToken, Callback<SupportResponse> callback) {
        supportApi.sendSupportFeedback(content, accessToken, appVersion, callback);
    }
}
