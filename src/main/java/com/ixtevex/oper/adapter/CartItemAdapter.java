/*
 * Shows the items of a shopping cart in a RecyclerView, one CartItemViewHolder per CartItem. On
 * bind it formats the quantity and price as text and passes the restaurant, price and menu item
 * ids to the holder with the summary and special instructions.
 */
package com.ixtevex.oper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevex.oper.R;
import com.ixtevex.oper.adapter.viewholder.CartItemViewHolder;
import com.ixtevex.oper.cart.CartItem;

import java.util.List;

public class CartItemAdapter extends RecyclerView.Adapter<CartItemViewHolder> {

    private List<CartItem> cartItems;
    private LayoutInflater mInflater;

    public CartItemAdapter(Context context, List<CartItem> cartItems) {
        mInflater = LayoutInflater.from(context);
        this.cartItems = cartItems;
    }

    @Override
    public CartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.cart_item, parent, false);
        return new CartItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CartItemViewHolder holder, int position) {
        CartItem cartItem = cartItems.get(position);
        holder.setItemName(cartItem.getItemName());
        holder.setItemQuantity(Integer.toString(cartItem.getQuantity()));
        // Uses the device's default locale, so 4.5 shows as "$4.50" in English but can use a comma
        // elsewhere.
        holder.setItemPrice(String.format("$%.2f", cartItem.getItemPrice()));
        holder.setRestaurantId(cartItem.getRestaurantId());
        holder.setPriceId(cartItem.getPriceId());
        holder.setMenuItemId(cartItem.getMenuItemId());
        holder.setSummary(cartItem.getSummaryDescription());
        holder.setSpecialInstruction(cartItem.getSpecialInstructions());
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }
}
