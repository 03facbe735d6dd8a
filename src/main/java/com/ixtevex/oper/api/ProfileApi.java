/*
 * Declares the profile calls: updating the user's details and image in one multipart request, and
 * confirming a phone number with a code.
 */
package com.ixtevex.oper.api;

import com.ixtevex.oper.api.response.UpdateSettingsResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public interface ProfileApi {
    /**
     * The request is sent as a POST with a header asking the server to treat it as PATCH. Every
     * field is a typed part, so the text values and the image file travel in one multipart body.
     */
    @Multipart
    @Headers("X-Http-Method-Override: PATCH")
    @POST("/v1/profile")
    void updateUser(
            @Part("firstName") TypedString firstName,
            @Part("lastName") TypedString lastName,
            @Part("phone") TypedString phoneNumber,
            @Part("gender") TypedString gender,
            @Part("birthDate") TypedString birthDate,
            @Part("accessToken") TypedString accessToken,
            @Part("appVersion") TypedString appVersion,
            @Part("image") TypedFile avatarFile,
            Callback<UpdateSettingsResponse> cb
    );

    /**
     * The reply is decoded only as a plain Object.
     */
    @FormUrlEncoded
    @POST("/v1/phone")
    void confirmPhoneNumber(
            @Field("code") String code,
            @Field("accessToken") String accessToken,
            @Field("appVersion") String appVersion,
            Callback<Object> cb
    );
}
