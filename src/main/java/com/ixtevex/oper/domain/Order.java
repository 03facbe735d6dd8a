package com.ixtevex.oper.domain;

import com.ixtevex.oper.cart.Cart;

/**
 * Body of the order verify request: the cart plus the app version and access token.
 */
public class Order {
    private Cart cart;
    private String appVersion;
    private String accessToken;

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
