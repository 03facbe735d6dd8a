/*
 * Sends orders to the remote API through a Retrofit adapter built once in the constructor; verify
 * and submitOrder both attach the app version captured at construction, and both report back
 * asynchronously through their callbacks.
 */
package com.ixtevex.oper.service;

import com.ixtevex.oper.api.OrderApi;
import com.ixtevex.oper.api.response.OrderDetails;
import com.ixtevex.oper.api.response.SubmitOrderResponse;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.Order;

import retrofit.Callback;
import retrofit.RestAdapter;

public class OrderService {
    private OrderApi orderApi;
    private String appVersion;

    public OrderService(String appVersion) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Constants.API_URL)
                .setLogLevel(RestAdapter.LogLevel.NONE).build();
        this.orderApi = restAdapter.create(OrderApi.class);
        this.appVersion = appVersion;
    }

    /**
     * Mutates the caller's Order, stamping the app version and access token onto it before
     * sending, because this endpoint takes the whole order object rather than separate parameters.
     */
    public void verify(Order order, String accessToken, Callback<OrderDetails> callback) {
        order.setAppVersion(appVersion);
        order.setAccessToken(accessToken);
        orderApi.verify(order, callback);
    }

    public void submitOrder(String cartId, float tip, String accessToken, Callback<SubmitOrderResponse> callback) {
        orderApi.submitOrder(cartId, tip, accessToken, appVersion, callback);
    }
}
