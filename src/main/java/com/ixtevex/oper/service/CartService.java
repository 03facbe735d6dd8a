package com.ixtevex.oper.service;

import com.ixtevex.oper.api.response.OrderDetails;
import com.ixtevex.oper.cart.Cart;
import com.ixtevex.oper.domain.OrderType;
import com.ixtevex.oper.domain.TipValue;

/**
 * Holds the order being built: the cart, how it is handled, the delivery address, the tip and the
 * verified details. One instance is shared by all screens.
 */
public class CartService {

    private static CartService instance;

    private Cart cart = new Cart();
    private OrderType orderType;
    private int deliveryAddressId;
    /**
     * TEN until the user picks a tip.
     */
    private TipValue tip = TipValue.TEN;
    /**
     * Null until the cart is verified, and again after the cart changes.
     */
    private OrderDetails orderDetails;

    private CartService() {
    }

    public static CartService getInstance() {
        if (instance == null) {
            instance = new CartService();
        }
        return instance;
    }

    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public int getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(int deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public TipValue getTip() {
        return tip;
    }

    public void setTip(TipValue tip) {
        this.tip = tip;
    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(OrderDetails orderDetails) {
        this.orderDetails = orderDetails;
    }
}
