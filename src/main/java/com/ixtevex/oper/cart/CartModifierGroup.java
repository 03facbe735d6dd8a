/*
 * Collects the modifiers chosen under one group id and forms the middle step of the price and
 * summary recursion between CartItem and CartModifier. Only id and modifiers are serialized. The
 * transient type decides how each modifier describes itself.
 */
package com.ixtevex.oper.cart;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CartModifierGroup {

    @SerializedName("id")
    private int modifierGroupId;
    @SerializedName("modifiers")
    private List<CartModifier> cartModifiers;
    /**
     * Passed unchanged to every modifier's getSummaryDescription. "half_topping" and "quantity"
     * select the special formats.
     */
    private transient String type;

    public CartModifierGroup() {
        cartModifiers = new ArrayList<>();
    }

    public int getModifierGroupId() {
        return modifierGroupId;
    }

    public void setModifierGroupId(int modifierGroupId) {
        this.modifierGroupId = modifierGroupId;
    }

    public List<CartModifier> getCartModifiers() {
        return cartModifiers;
    }

    public void setCartModifiers(List<CartModifier> cartModifiers) {
        this.cartModifiers = cartModifiers;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sums the modifiers' quantity-adjusted prices and applies no multiplier of its own, so an
     * empty group costs 0. cartModifiers must be non-null.
     */
    public float getPrice() {
        float price = 0;
        for (CartModifier cartModifier : cartModifiers) {
            price += cartModifier.getPrice();
        }

        return price;
    }

    public String getSummaryDescription() {
        StringBuilder summary = new StringBuilder();
        for (CartModifier cartModifier : cartModifiers) {
            summary.append(cartModifier.getSummaryDescription(type)).append(" | ");
        }

        // Drops the trailing " | ", so Onion and Olive give "Onion | Olive", and a group without
        // modifiers gives an empty string.
        if (summary.length() > 0) {
            summary.delete(summary.length() - 3, summary.length());
        }

        return summary.toString();
    }

    @Override
    public String toString() {
        return "CartModifierGroup{" +
                "modifierGroupId=" + modifierGroupId +
                ", type='" + type + '\'' +
                ", cartModifiers=" + cartModifiers +
                '}';
    }
}
