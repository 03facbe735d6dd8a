/*
 * Screen behind the cart bar: it shows or hides the order panel with an item count on its button,
 * and its two buttons open the cart and checkout screens.
 */
package com.ixtevex.oper;

import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.view.OrderLayoutView;

public class CartActivity extends ToolbarActivity implements OrderLayoutView {

    @Bind(R.id.view_cart_button)
    Button viewCartButton;

    @Bind(R.id.menu_layout)
    View menu;

    @Bind(R.id.order_layout)
    View orderLayout;

    @Override
    public void showOrderLayout(int cartItemCount) {
        // The label becomes the view_cart string followed by the count in brackets, e.g. a count
        // of 3 appends "(3)".
        viewCartButton.setText(getString(R.string.view_cart) + "(" + cartItemCount + ")");
        orderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOrderLayout() {
        orderLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.view_cart_button)
    public void onViewCart(View v) {
        startActivity(OrderActivity.class);
    }

    @OnClick(R.id.checkout_button)
    public void onCheckout(View v) {
        startActivity(OrderConfirmActivity.class);
    }

}
