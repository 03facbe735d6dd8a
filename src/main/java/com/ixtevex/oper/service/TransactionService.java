/*
 * Queries the remote API about a transaction identified by a token. It uses its own OkHttp client
 * so that slow responses are bounded by a caller-chosen time limit instead of the client defaults.
 * The access token and app version accompany each request, and the result is delivered through the
 * callback.
 */
package com.ixtevex.oper.service;

import com.ixtevex.oper.api.TransactionApi;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.ListenTransactionInfo;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class TransactionService {

    private TransactionApi transactionApi;
    private String appVersion;

    // timeout is in seconds
    public TransactionService(int timeout, String appVersion) {

        OkHttpClient okHttpClient = new OkHttpClient();
        // One timeout bounds both connecting and each read. For example, 30 allows up to 30
        // seconds to connect and then up to 30 seconds waiting on any single read.
        okHttpClient.setReadTimeout(timeout, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(timeout, TimeUnit.SECONDS);
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        this.transactionApi = restAdapter.create(TransactionApi.class);
        this.appVersion = appVersion;
    }

    public void listenTransaction(String token, String accessToken, Callback<ListenTransactionInfo> callback) {
        transactionApi.listenTransaction(token, accessToken, appVersion, callback);
    }
}
