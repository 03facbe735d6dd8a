/*
 * Registers a new account through the remote API: signUp forwards all profile fields and the
 * password, adds the app version captured by the constructor, and delivers the server's answer
 * asynchronously through the callback. No access token is sent, since the account does not yet
 * exist.
 */
package com.ixtevex.oper.service;

import com.ixtevex.oper.api.SignUpApi;
import com.ixtevex.oper.api.response.SignUpResponse;
import com.ixtevex.oper.domain.Constants;

import retrofit.Callback;
import retrofit.RestAdapter;

public class SignUpService {

    private String appVersion;
    private SignUpApi signUpApi;

    public SignUpService(String appVersion) {
        this.appVersion = appVersion;
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        this.signUpApi = restAdapter.create(SignUpApi.class);
    }

    public void signUp(String firstName, String lastName, String email, String phone,
                       String password, String gender, String birthDate, Callback<SignUpResponse> callback) {
        signUpApi.signUp(firstName, lastName, email, phone, password, gender, birthDate, appVersion, callback);
    }
}
