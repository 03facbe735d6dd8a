/*
 * Sends card operations to the backend through a Retrofit interface built once in the constructor.
 * Every call is asynchronous, so results arrive only on the supplied Callback. Each request
 * carries the caller's access token and the app version fixed at construction.
 */
package com.ixtevex.oper.service;

import com.ixtevex.oper.api.CardApi;
import com.ixtevex.oper.api.response.ChargeCardResponse;
import com.ixtevex.oper.api.response.DefaultCardResponse;
import com.ixtevex.oper.api.response.RemoveCardResponse;
import com.ixtevex.oper.domain.Card;
import com.ixtevex.oper.domain.Constants;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.Response;

public class CardService {

    private CardApi cardApi;
    private String appVersion;

    public CardService(String appVersion) {
        // Request and response logging is switched off for this adapter, unlike the one in
        // DictionaryService.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        this.cardApi = restAdapter.create(CardApi.class);
        this.appVersion = appVersion;
    }

    public void initialize(String accessToken, Callback<Response> callback) {
        cardApi.initialize(accessToken, 1, appVersion, callback);
    }

    public void getCardList(String accessToken, Callback<List<Card>> callback) {
        cardApi.getCardList(accessToken, appVersion, callback);
    }

    public void removeCard(String accessToken, String cardId, Callback<RemoveCardResponse> callback) {
        cardApi.removeCard(accessToken, cardId, appVersion, callback);
    }

    /**
     * The purchase is passed through unchanged as a float; no rounding or checking happens here.
     */
    public void chargeCard(String accessToken, String cardId, float purchase, Callback<ChargeCardResponse> callback) {
        cardApi.charge(accessToken, cardId, purchase, appVersion, callback);
    }

    public void setDefaultCard(String accessToken, String cardId, Callback<DefaultCardResponse> callback) {
        cardApi.setDefaultCard(accessToken, cardId, appVersion, callback);
    }
}
