/*
 * Drives the password reset flow against the remote API: sendResetCode asks the server to issue a
 * code for an email, and changePassword sends a code together with the new password. Both append
 * the app version fixed at construction and deliver their outcome through a callback.
 */
package com.ixtevex.oper.service;

import com.ixtevex.oper.api.PasswordApi;
import com.ixtevex.oper.api.response.ChangePasswordResponse;
import com.ixtevex.oper.domain.Constants;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.Response;

public class PasswordService {
    private PasswordApi passwordApi;
    private String appVersion;

    public PasswordService(String appVersion) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setLogLevel(RestAdapter.LogLevel.NONE).build();
        this.passwordApi = restAdapter.create(PasswordApi.class);
        this.appVersion = appVersion;
    }

    public void sendResetCode(String email, Callback<Response> callback) {
        passwordApi.sendResetCode(email, appVersion, callback);
    }

    public void changePassword(String email, String password, String resetCode, Callback<ChangePasswordResponse> callback) {
        passwordApi.changePassword(email, password, resetCode, appVersion, callback);

    }
}
