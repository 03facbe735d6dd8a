/*
 * Declares a two-step password reset. sendResetCode asks for a code for an email, and
 * changePassword posts the email, the new password and that code. Both use the same path, told
 * apart by GET versus POST.
 */
package com.ixtevex.oper.api;

import com.ixtevex.oper.api.response.ChangePasswordResponse;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface PasswordApi {
    @GET("/v1/password/sms")
    void sendResetCode(
            @Query("email") String email,
            @Query("appVersion") String appVersion,
            Callback<Response> cb
    );

    @FormUrlEncoded
    @POST("/v1/password/sms")
    void changePassword(
            @Field("email") String email,
            @Field("password") String password,
            @Field("resetCode") String resetCode,
            @Field("appVersion") String appVersion,
            Callback<ChangePasswordResponse> cb
    );
}
