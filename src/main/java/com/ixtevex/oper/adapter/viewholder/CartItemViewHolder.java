/*
 * Cart line holder. It shows an item's name, quantity and price, plus summary and
 * special-instruction lines that collapse when empty. A tap on the line opens MenuItemActivity in
 * edit mode. The menu item, restaurant and price ids are stored by setters while binding and read
 * only when the tap happens, so the intent carries the values from the latest bind.
 */
package com.ixtevex.oper.adapter.viewholder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtevex.oper.MenuItemActivity;
import com.ixtevex.oper.R;
import com.ixtevex.oper.domain.Constants;

public class CartItemViewHolder extends RecyclerView.ViewHolder {

    private final View cartItemLayout;
    private final TextView itemNameTextView;
    private final TextView itemQuantityTextView;
    private final TextView itemPriceTextView;
    private final TextView itemSummaryTextView;
    private final TextView itemInstructionTextView;

    /**
     * Together with restaurantId and priceId, this id stays 0 until its setter runs. The click
     * handler reads all three at tap time.
     */
    private int menuItemId;
    private int restaurantId;
    private int priceId;

    public CartItemViewHolder(View itemView) {
        super(itemView);

        cartItemLayout = itemView.findViewById(R.id.cart_item_layout);
        itemNameTextView = (TextView) itemView.findViewById(R.id.item_name);
        itemQuantityTextView = (TextView) itemView.findViewById(R.id.item_quantity);
        itemPriceTextView = (TextView) itemView.findViewById(R.id.item_price);
        itemSummaryTextView = (TextView) itemView.findViewById(R.id.item_summary);
        itemInstructionTextView = (TextView) itemView.findViewById(R.id.item_instruction);

        cartItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the line view's own context. The edit flag and the
                // three ids travel as extras under keys from Constants.
                Intent intent = new Intent(cartItemLayout.getContext(), MenuItemActivity.class);
                intent.putExtra(Constants.EDIT, true);
                intent.putExtra(Constants.MENU_ID, menuItemId);
                intent.putExtra(Constants.RESTAURANT_ID, restaurantId);
                intent.putExtra(Constants.PRICE_ID, priceId);
                cartItemLayout.getContext().startActivity(intent);
            }
        });
    }

    public void setItemName(String itemName) {
        itemNameTextView.setText(itemName);
    }

    public void setItemQuantity(String quantity) {
        itemQuantityTextView.setText(quantity);
    }

    public void setItemPrice(String price) {
        itemPriceTextView.setText(price);
    }

    public void setMenuItemId(int menuItemId) {
        this.menuItemId = menuItemId;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, and then the line is hidden with GONE so
     * it takes no space. The else branch sets VISIBLE again because a recycled holder may have
     * hidden it.
     */
    public void setSummary(String summary) {
        if(TextUtils.isEmpty(summary)) {
            itemSummaryTextView.setVisibility(View.GONE);
        } else {
            itemSummaryTextView.setText(summary);
            itemSummaryTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule as the summary: a null or empty instruction collapses the line, and any other text
     * shows it again.
     */
    public void setSpecialInstruction(String specialInstruction) {
        if(TextUtils.isEmpty(specialInstruction)) {
            itemInstructionTextView.setVisibility(View.GONE);
        } else {
            itemInstructionTextView.setText(specialInstruction);
            itemInstructionTextView.setVisibility(View.VISIBLE);
        }
    }
}
