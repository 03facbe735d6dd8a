/*
 * Registers a new user by posting names, email, phone, password, gender and birthDate as form
 * fields, with no access token. gender and birthDate are plain strings, so their format is
 * whatever the caller builds.
 */
package com.ixtevex.oper.api;

import com.ixtevex.oper.api.response.SignUpResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface SignUpApi {
    @FormUrlEncoded
    @POST("/v1/register")
    void signUp(
            @Field("firstName") String firstName,
            @Field("lastName") String lastName,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("gender") String gender,
            @Field("birthDate") String birthDate,
            @Field("appVersion") String appVersion,
            Callback<SignUpResponse> cb
    );
}
