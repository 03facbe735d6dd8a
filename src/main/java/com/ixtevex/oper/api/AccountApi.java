/*
 * Declares the account endpoints as asynchronous calls: starting a payment operation, reading
 * account info and operation history, and adding a tip to an existing operation. Each call sends
 * accessToken and appVersion, either as form fields for POST or as query parameters for GET. None
 * of them returns a value; the decoded result arrives through the Callback passed as the last
 * argument.
 */
package com.ixtevex.oper.api;

import com.ixtevex.oper.api.response.AccountResponse;
import com.ixtevex.oper.domain.BeginTransactionInfo;
import com.ixtevex.oper.domain.OperationHistory;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface AccountApi {
    @FormUrlEncoded
    @POST("/v1/account/operations")
    void beginTransaction(
            @Field("value") float purchase,
            @Field("redeem") float redeem,
            @Field("accessToken") String accessToken,
            @Field("appVersion") String appVersion,
            Callback<BeginTransactionInfo> cb
    );

    @GET("/v1/account")
    void getAccountInfo(
            @Query("accessToken") String accessToken,
            @Query("appVersion") String appVersion,
            Callback<AccountResponse> cb
    );

    @GET("/v1/account/operations")
    void getOperationsHistory(
            @Query("accessToken") String accessToken,
            @Query("appVersion") String appVersion,
            Callback<List<OperationHistory>> cb
    );

    /**
     * The token in the path selects the operation to tip. This call and beginTransaction both
     * decode their reply into BeginTransactionInfo.
     */
    @FormUrlEncoded
    @POST("/v1/account/operations/{token}/tip")
    void giveTip(
            @Path("token") String transactionToken,
            @Field("tip") float tip,
            @Field("accessToken") String accessToken,
            @Field("appVersion") String appVersion,
            Callback<BeginTransactionInfo> cb
    );
}
