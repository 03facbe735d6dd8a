/*
 * Shows the cart's items and total, and sends the user on to order confirmation. onCreate gets the
 * shared CartService instance and sets up the toolbar presenter. initUI builds the list and total
 * from the current cart. onResume rebuilds them only when the launching intent carries
 * DATA_SET_CHANGED as true.
 */
package com.ixtevex.oper;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.adapter.CartItemAdapter;
import com.ixtevex.oper.cart.Cart;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.ToolbarPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.CartService;
import com.ixtevex.oper.service.OrderService;

public class OrderActivity extends ToolbarActivity {
    private CartService cartService;
    private OrderService orderService;
    private UserService userService;

    @Bind(R.id.cart_item_list)
    RecyclerView cartItems;

    @Bind(R.id.total_amount)
    TextView totalAmountTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        cartService = CartService.getInstance();
        orderService = new OrderService(getOperApplication().getAppVersion());
        userService = new UserService();
        ScreenNavigator screenNavigator = new ScreenNavigator(this);

        ToolbarPresenter toolbarPresenter = new ToolbarPresenter();
        toolbarPresenter.setToolbarView(this);
        toolbarPresenter.setUserService(userService);
        toolbarPresenter.setScreenNavigator(screenNavigator);

        setToolbarPresenter(toolbarPresenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag comes from the intent this activity was started with, so when it is true the
        // list is rebuilt on every resume of this instance, not just the first.
        boolean intentDataSetChanged = getIntent().getBooleanExtra(Constants.DATA_SET_CHANGED, false);
        if (intentDataSetChanged) {
            // Only the adapter is replaced; the LinearLayoutManager set in initUI stays on the
            // RecyclerView.
            Cart cart = cartService.getCart();
            CartItemAdapter cartItemAdapter = new CartItemAdapter(this, cart.getCartItems());
            // The list is replaced and the total shown again, as in initUI.
            cartItems.setAdapter(cartItemAdapter);
            totalAmountTextView.setText(String.format("$%.2f", cart.getPrice()));
        }
    }

    @Override
    public void initUI() {
        super.initUI();
        Cart cart = cartService.getCart();
        CartItemAdapter cartItemAdapter = new CartItemAdapter(this, cart.getCartItems());
        cartItems.setAdapter(cartItemAdapter);
        cartItems.setLayoutManager(new LinearLayoutManager(this));

        // Formats with two decimals in the default locale, so a cart price of 12.5 shows as
        // $12.50, and the decimal separator follows the device settings.
        totalAmountTextView.setText(String.format("$%.2f", cart.getPrice()));
    }

    @OnClick(R.id.checkout_button)
    public void onCheckout(View v) {
        // Opens the confirmation screen through the base class's startActivity overload that takes
        // a class. The clicked view is not used.
        startActivity(OrderConfirmActivity.class);
    }
}
