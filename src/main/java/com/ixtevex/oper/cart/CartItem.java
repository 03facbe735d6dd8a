/*
 * One line of a cart: an item with a quantity, optional instructions and a tree of modifier
 * groups. Its total price and summary text come from walking CartModifierGroup and CartModifier.
 * Fields Gson serializes (priceId, quantity, specialInstructions, modGroups) form its JSON, while
 * the transient name, base price and ids serve only local display and pricing.
 */
package com.ixtevex.oper.cart;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CartItem {

    /**
     * Gson skips transient fields, so menuItemId, restaurantId, itemName and itemPrice never
     * appear in the JSON.
     */
    private transient int menuItemId;
    private int priceId;
    private int quantity;
    private transient int restaurantId;
    private transient String itemName;
    private transient float itemPrice;
    private String specialInstructions;
    @SerializedName("modGroups")
    private List<CartModifierGroup> modifierGroups;

    /**
     * The empty list lets getItemPrice and getSummaryDescription iterate without a null check.
     * setModifierGroups must therefore not be given null.
     */
    public CartItem() {
        modifierGroups = new ArrayList<>();
    }

    public int getMenuItemId() {
        return menuItemId;
    }

    public void setMenuItemId(int menuItemId) {
        this.menuItemId = menuItemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<CartModifierGroup> getModifierGroups() {
        return modifierGroups;
    }

    public void setModifierGroups(List<CartModifierGroup> modifierGroups) {
        this.modifierGroups = modifierGroups;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Adds every group's price to the base price, then multiplies by quantity. Base 5.0 with
     * groups worth 1.5 and 0.5 at quantity 2 gives (5.0+1.5+0.5)*2 = 14.0, and quantity 0 gives 0.
     */
    public float getItemPrice() {
        float cartItemPrice = itemPrice;
        for (CartModifierGroup cartModifierGroup : modifierGroups) {
            cartItemPrice += cartModifierGroup.getPrice();
        }

        cartItemPrice *= quantity;
        return cartItemPrice;
    }

    public void setItemPrice(float itemPrice) {
        this.itemPrice = itemPrice;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public int getPriceId(){ return priceId; }

    public void setPriceId(int priceId){ this.priceId = priceId;}

    public String getSummaryDescription() {
        StringBuilder summary = new StringBuilder();
        for (CartModifierGroup cartModifierGroup : modifierGroups) {
            summary.append(cartModifierGroup.getSummaryDescription()).append(" | ");
        }

        // Each group summary is followed by " | ", and the last three characters drop the final
        // separator. So "Cheese" and "Large" become "With: Cheese | Large", and no groups leaves
        // an empty string without the prefix.
        if (summary.length() > 0) {
            summary.delete(summary.length() - 3, summary.length());
            summary.insert(0, "With: ");
        }
        return summary.toString();
    }

    public String getSpecialInstructions() {
        // Adds "Instructions: " only when text is present and returns an empty string unchanged.
        // specialInstructions must be set first, because nothing initializes it.
        return (specialInstructions.length() > 0) ? "Instructions: "+specialInstructions : specialInstructions;
    }

    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    @Override
    public String toString() {
        return "CartItem{" +
                "menuItemId=" + menuItemId +
                ", restaurantId=" + restaurantId +
                ", priceId=" + priceId +
                ", quantity=" + quantity +
                ", itemName='" + itemName + '\'' +
                ", itemPrice=" + itemPrice +
                ", modifierGroups=" + modifierGroups +
                '}';
    }
}
