/*
 * Queries the listen endpoint of one account operation, chosen by the token in the path, with
 * credentials in the query. The reply is delivered to the Callback decoded as
 * ListenTransactionInfo.
 */
package com.ixtevex.oper.api;

import com.ixtevex.oper.domain.ListenTransactionInfo;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface TransactionApi {
    @GET("/v1/account/operations/{token}/listen")
    void listenTransaction(
            @Path("token") String token,
            @Query("accessToken") String accessToken,
            @Query("appVersion") String appVersion,
            Callback<ListenTransactionInfo> cb
    );
}
