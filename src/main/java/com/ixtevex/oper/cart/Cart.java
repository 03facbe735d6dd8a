package com.ixtevex.oper.cart;

import java.util.ArrayList;
import java.util.List;

/**
 * The items ordered from one restaurant. restaurantId stays null until the first item is added.
 * Lines are found and removed by their price id; with two lines of the same price id the first
 * one is used.
 */
public class Cart {

    private Integer restaurantId;
    private List<CartItem> cartItems;
    private float totalPrice;

    public Cart() {
        cartItems = new ArrayList<>();
    }

    public Integer getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(Integer restaurantId) {
        this.restaurantId = restaurantId;
    }

    /**
     * The live list: items added to it are in the cart.
     */
    public List<CartItem> getCartItems() {
        return cartItems;
    }

    public int getCartItemCount() {
        return cartItems.size();
    }

    /**
     * The first line with this price id, or null.
     */
    public CartItem getCartItem(int priceId) {
        for (CartItem cartItem : cartItems) {
            if (cartItem.getPriceId() == priceId) {
                return cartItem;
            }
        }
        return null;
    }

    public void removeCartItem(int priceId) {
        cartItems.remove(getCartItem(priceId));
    }

    /**
     * Sum of the line totals, each already multiplied by its quantity.
     */
    public float getPrice() {
        float price = 0;
        for (CartItem cartItem : cartItems) {
            price += cartItem.getItemPrice();
        }
        return price;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }
}
