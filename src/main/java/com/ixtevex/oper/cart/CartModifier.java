/*
 * One chosen modifier, which may itself hold nested modifier groups, so CartModifier and
 * CartModifierGroup call each other to price and describe a whole selection tree. Only id, value
 * (the quantity) and modGroups reach the JSON. The name, price, extra flag and half side are
 * transient and serve display and totals.
 */
package com.ixtevex.oper.cart;

import com.google.gson.annotations.SerializedName;
import com.ixtevex.oper.state.HalfToppingState;

import java.util.ArrayList;
import java.util.List;

public class CartModifier {

    @SerializedName("id")
    private int modifierId;
    @SerializedName("value")
    private int quantity;
    private transient HalfToppingState.HalfToppingType halfToppingType;
    @SerializedName("modGroups")
    private List<CartModifierGroup> cartModifierGroupList;
    private transient boolean extra;
    private transient String name;
    private transient float price;

    /**
     * Starting quantity at 1 means an unchanged modifier counts once in getPrice instead of
     * zeroing it.
     */
    public CartModifier() {
        cartModifierGroupList = new ArrayList<>();
        quantity = 1;
    }

    public int getModifierId() {
        return modifierId;
    }

    public void setModifierId(int modifierId) {
        this.modifierId = modifierId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public HalfToppingState.HalfToppingType getHalfToppingType() {
        return halfToppingType;
    }

    public void setHalfToppingType(HalfToppingState.HalfToppingType halfToppingType) {
        this.halfToppingType = halfToppingType;
    }

    public List<CartModifierGroup> getCartModifierGroupList() {
        return cartModifierGroupList;
    }

    public void setCartModifierGroupList(List<CartModifierGroup> cartModifierGroupList) {
        this.cartModifierGroupList = cartModifierGroupList;
    }

    /**
     * Takes its own price plus each nested group's price, then multiplies everything by quantity.
     * Price 0.75 with one nested group worth 0.25 at quantity 2 gives (0.75+0.25)*2 = 2.0. A null
     * list passed to setCartModifierGroupList is skipped here.
     */
    public float getPrice() {
        float modifierPrice = price;

        if (cartModifierGroupList != null) {
            for (CartModifierGroup cartModifierGroup : cartModifierGroupList) {
                modifierPrice += cartModifierGroup.getPrice();
            }
        }

        modifierPrice *= quantity;
        return modifierPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * type is the owning group's type string. "half_topping" gives an optional "Extra: " prefix
     * plus a side marker, e.g. extra Onion on LEFT_SIDE gives "Extra: Onion (1st H)". "quantity"
     * gives "2 Onion", and any other or null type returns just the name.
     */
    public String getSummaryDescription(String type) {
        if("half_topping".equals(type)) {
            StringBuilder summary = new StringBuilder();
            if (extra) {
                summary.append("Extra: ");
            }
            summary.append(name);

            // Calling equals on the enum constant keeps a null halfToppingType from throwing; it
            // simply adds no marker.
            if (HalfToppingState.HalfToppingType.LEFT_SIDE.equals(halfToppingType)) {
                summary.append(" (1st H)");
            }

            if (HalfToppingState.HalfToppingType.RIGHT_SIDE.equals(halfToppingType)) {
                summary.append(" (2nd H)");
            }
            return summary.toString();
        } else if("quantity".equals(type)) {
            return String.valueOf(quantity)+" "+name;
        }

        return name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "CartModifier{" +
                "modifierId=" + modifierId +
                ", quantity=" + quantity +
                ", halfToppingType=" + halfToppingType +
                ", cartModifierGroupList=" + cartModifierGroupList +
                '}';
    }
}
