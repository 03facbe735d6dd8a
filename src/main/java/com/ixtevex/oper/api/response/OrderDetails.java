/*
 * Carries one order's price breakdown together with its cartId. The amounts that only the server
 * sets have getters only, while tip, total, rewards and totalDue also have setters for the values
 * the app computes.
 */
package com.ixtevex.oper.api.response;

/**
 * The verified order. The server sends the amounts; tip, total, rewards and totalDue are then
 * recomputed by the app.
 */
public class OrderDetails {

    private String cartId;
    private float subtotal;
    private float deliveryFee;
    private float tax;
    private float discount;
    /**
     * Tip is the first field with a setter. Each setter writes only its own field, so changing the
     * tip leaves total, rewards and totalDue unchanged until they are set as well.
     */
    private float tip;
    private float total;
    private float rewards;
    private float totalDue;

    public String getCartId() {
        return cartId;
    }

    public float getSubtotal() {
        return subtotal;
    }

    public float getDeliveryFee() {
        return deliveryFee;
    }

    public float getTax() {
        return tax;
    }

    public float getDiscount() {
        return discount;
    }

    public float getTip() {
        return tip;
    }

    public void setTip(float tip) {
        this.tip = tip;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getRewards() {
        return rewards;
    }

    public void setRewards(float rewards) {
        this.rewards = rewards;
    }

    public float getTotalDue() {
        return totalDue;
    }

    public void setTotalDue(float totalDue) {
        this.totalDue = totalDue;
    }
}
