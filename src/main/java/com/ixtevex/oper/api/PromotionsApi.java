/*
 * Posts a promotion code, with accessToken and appVersion, as form fields to the promotions
 * endpoint. The decoded PromoCodeResponse is delivered to the Callback.
 */
package com.ixtevex.oper.api;

import com.ixtevex.oper.api.response.PromoCodeResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface PromotionsApi {
    @FormUrlEncoded
    @POST("/v1/promotions")
    void sendPromotionsCode(
            @Field("code") String code,
            @Field("accessToken") String accessToken,
            @Field("appVersion") String appVersion,
            Callback<PromoCodeResponse> cb
    );
}
