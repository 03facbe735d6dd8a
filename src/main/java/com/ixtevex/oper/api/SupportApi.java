/*
 * Posts free-text feedback as the content field, together with accessToken and appVersion. The
 * decoded SupportResponse is handed to the Callback.
 */
package com.ixtevex.oper.api;

import com.ixtevex.oper.api.response.SupportResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface SupportApi {
    @FormUrlEncoded
    @POST("/v1/support")
    void sendSupportFeedback(
            @Field("content") String content,
            @Field("accessToken") String accessToken,
            @Field("appVersion") String appVersion,
            Callback<SupportResponse> cb
    );
}
