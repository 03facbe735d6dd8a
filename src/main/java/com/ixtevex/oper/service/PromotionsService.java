/*
 * Submits a promo code for the user identified by the access token, through a Retrofit adapter
 * created once per service instance. The app version given to the constructor is appended to every
 * request, and the server's reply arrives asynchronously through the callback.
 */
package com.ixtevex.oper.service;

import com.ixtevex.oper.api.PromotionsApi;
import com.ixtevex.oper.api.response.PromoCodeResponse;
import com.ixtevex.oper.domain.Constants;

import retrofit.Callback;
import retrofit.RestAdapter;

public class PromotionsService {
    private PromotionsApi promotionsApi;
    private String appVersion;

    public PromotionsService(String appVersion) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setLogLevel(RestAdapter.LogLevel.NONE).build();
        this.promotionsApi = restAdapter.create(PromotionsApi.class);
        this.appVersion = appVersion;
    }

    public void sendPromotionsCode(String promoCode, String accessToken, Callback<PromoCodeResponse> callback) {
        promotionsApi.sendPromotionsCode(promoCode, accessToken, appVersion, callback);
    }
}
