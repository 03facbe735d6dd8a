/*
 * Declares the payment-card endpoints: charging a card, listing cards, starting card setup,
 * removing a card and choosing the default. Cards are addressed by a String cardId in the path.
 * Every call carries accessToken and appVersion, in the query for GET and DELETE and in the form
 * body for POST.
 */
package com.ixtevex.oper.api;

import com.ixtevex.oper.api.response.ChargeCardResponse;
import com.ixtevex.oper.api.response.DefaultCardResponse;
import com.ixtevex.oper.api.response.RemoveCardResponse;
import com.ixtevex.oper.domain.Card;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface CardApi {
    /**
     * The purchase amount goes into the form body as the decimal text of a float, next to the
     * credentials.
     */
    @FormUrlEncoded
    @POST("/v1/cards/{cardId}/charge")
    void charge(
            @Field("accessToken") String accessToken,
            @Path("cardId") String cardId,
            @Field("purchase") float purchase,
            @Field("appVersion") String appVersion,
            Callback<ChargeCardResponse> cb
    );

    @GET("/v1/cards/")
    void getCardList(
            @Query("accessToken") String accessToken,
            @Query("appVersion") String appVersion,
            Callback<List<Card>> cb
    );

    /**
     * redirect is sent as an int query flag. The reply arrives as an undecoded Response, and the
     * caller reads its body itself.
     */
    @GET("/v1/cards/initialize")
    void initialize(
            @Query("accessToken") String accessToken,
            @Query("redirect") int redirect,
            @Query("appVersion") String appVersion,
            Callback<Response> cb
    );

    @DELETE("/v1/cards/{cardId}")
    void removeCard(
            @Query("accessToken") String accessToken,
            @Path("cardId") String cardId,
            @Query("appVersion") String appVersion,
            Callback<RemoveCardResponse> cb
    );

    @FormUrlEncoded
    @POST("/v1/cards/{cardId}/default")
    void setDefaultCard(
            @Field("accessToken") String accessToken,
            @Path("cardId") String cardId,
            @Field("appVersion") String appVersion,
            Callback<DefaultCardResponse> cb
    );
}
