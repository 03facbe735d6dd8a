/*
 * Wraps the remote login endpoint: the constructor builds a Retrofit adapter for the shared API
 * URL with logging off, and login forwards the credentials plus the stored app version, returning
 * at once while the result reaches the callback later.
 */
package com.ixtevex.oper.service;

import com.ixtevex.oper.api.LoginApi;
import com.ixtevex.oper.api.response.LoginResponse;
import com.ixtevex.oper.domain.Constants;

import retrofit.Callback;
import retrofit.RestAdapter;

public class LoginService {

    private LoginApi loginApi;
    private String appVersion;

    public LoginService(String appVersion) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setLogLevel(RestAdapter.LogLevel.NONE).build();
        this.loginApi = restAdapter.create(LoginApi.class);
        this.appVersion = appVersion;
    }

    public void login(String email, String password, Callback<LoginResponse> callback) {
        loginApi.login(email, password, appVersion, callback);
    }


}
