/*
 * Sends email and password as form fields to the login endpoint and hands the decoded
 * LoginResponse to the Callback; no access token is sent.
 */
package com.ixtevex.oper.api;

import com.ixtevex.oper.api.response.LoginResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface LoginApi {
    @FormUrlEncoded
    @POST("/v1/login")
    void login(
            @Field("email") String email,
            @Field("password") String password,
            @Field("appVersion") String appVersion,
            Callback<LoginResponse> cb
    );
}
