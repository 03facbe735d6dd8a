/*
 * Declares the two order calls. verify posts a whole Order as the request body and returns
 * OrderDetails. submitOrder posts a cartId and a tip as form fields and returns
 * SubmitOrderResponse.
 */
package com.ixtevex.oper.api;

import com.ixtevex.oper.api.response.OrderDetails;
import com.ixtevex.oper.api.response.SubmitOrderResponse;
import com.ixtevex.oper.domain.Order;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface OrderApi {
    /**
     * Unlike submitOrder, verify passes no separate accessToken or appVersion; it sends only what
     * the converter serializes from the Order.
     */
    @POST("/v1/orders/verify")
    void verify(
            @Body Order order,
            Callback<OrderDetails> cb
    );

    @FormUrlEncoded
    @POST("/v1/orders/submit")
    void submitOrder(
            @Field("cartId") String cartId,
            @Field("tip") float tip,
            @Field("accessToken") String accessToken,
            @Field("appVersion") String appVersion,
            Callback<SubmitOrderResponse> cb
    );
}
