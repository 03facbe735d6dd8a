/*
 * Shows the order confirmation screen. onCreate builds the services, a ToolbarPresenter and an
 * OrderConfirmPresenter, hands this activity to both as their view, and passes along a tip amount
 * read from the launching intent. initUI then starts the presenter. The presenter fills the screen
 * by calling the OrderConfirmView methods here: restaurant, address, price breakdown and selected
 * tip, plus progress and errors. The percentage and confirm buttons forward to the presenter,
 * while the other-tip button opens TipActivity. The annotated view fields are set by the view
 * binder and are null until it runs.
 */
package com.ixtevex.oper;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.api.response.OrderDetails;
import com.ixtevex.oper.domain.Address;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.TipValue;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.OrderConfirmPresenter;
import com.ixtevex.oper.presenter.ToolbarPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AddressesService;
import com.ixtevex.oper.service.CartService;
import com.ixtevex.oper.service.OrderService;
import com.ixtevex.oper.service.RestaurantService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.OrderConfirmView;

import java.util.List;
import java.util.Locale;

/**
 * Serves as the OrderConfirmView for orderConfirmPresenter. The view methods only update widgets
 * and keep no order state of their own.
 */
public class OrderConfirmActivity extends ToolbarActivity implements OrderConfirmView {

    @Bind(R.id.screen_layout)
    View screen;

    @Bind(R.id.restaurant_name)
    TextView restaurantNameTextView;

    @Bind(R.id.order_subtotal)
    TextView orderSubtotalTextView;

    @Bind(R.id.delivery_fee)
    TextView deliveryFeeTextView;

    @Bind(R.id.tax)
    TextView taxTextView;

    @Bind(R.id.discount)
    TextView discountTextView;

    @Bind(R.id.tip)
    TextView tipTextView;

    @Bind(R.id.order_total)
    TextView orderTotalTextView;

    @Bind(R.id.order_rewards)
    TextView rewardsTextView;

    @Bind(R.id.total_due)
    TextView totalDueTextView;

    @Bind(R.id.order_address_street)
    TextView orderAddressStreetTextView;

    @Bind(R.id.order_address_label)
    TextView orderAddressLabelTextView;

    @Bind(R.id.order_address)
    TextView orderAddressTextView;

    /**
     * The id order fixes the list indexes that setTip uses: 0 five, 1 ten, 2 fifteen, 3 twenty
     * percent.
     */
    @Bind({ R.id.five_percent_button,
            R.id.ten_percent_button,
            R.id.fifteen_percent_button,
            R.id.twenty_percent_button })
    List<Button> tipButtons;

    @Bind(R.id.other_button)
    Button otherTipButton;

    @Bind(R.id.order_details_progress_bar)
    ProgressBar orderDetailsProgressBar;

    @Bind(R.id.order_details)
    View orderDetailLayout;

    /**
     * Assigned in onCreate; initUI and every click handler assume it is already set.
     */
    private OrderConfirmPresenter orderConfirmPresenter;

    private ToolbarPresenter toolbarPresenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout set here must contain every id bound by this class, because all of them are
        // looked up as required views.
        setContentView(R.layout.activity_confirm_order);

        Intent intent = getIntent();

        // When the intent has no TIP_AMOUNT extra, -1 is passed to the presenter unchanged.
        float orderTip = intent.getFloatExtra(Constants.TIP_AMOUNT, -1);

        // The same userService and screenNavigator instances are given to both presenters below.
        UserService userService = new UserService();
        CartService cartService = CartService.getInstance();
        // The app version is passed to each service that is constructed per screen; CartService is
        // taken from its shared instance instead.
        OrderService orderService = new OrderService(
                getOperApplication().getAppVersion());
        RestaurantService restaurantService = new RestaurantService(getOperApplication().getAppVersion());
        AddressesService addressesService = new AddressesService(getOperApplication().getAppVersion());
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        StringService stringService = new StringService(this);

        // Registered with the base activity through setToolbarPresenter; the field keeps a
        // reference to it here as well.
        toolbarPresenter = new ToolbarPresenter();
        toolbarPresenter.setToolbarView(this);
        toolbarPresenter.setUserService(userService);
        toolbarPresenter.setScreenNavigator(screenNavigator);
        setToolbarPresenter(toolbarPresenter);

        // Every collaborator is injected by setter before initUI calls onCreate on the presenter.
        orderConfirmPresenter = new OrderConfirmPresenter();
        orderConfirmPresenter.setOrderConfirmView(this);
        orderConfirmPresenter.setCartService(cartService);
        orderConfirmPresenter.setUserService(userService);
        orderConfirmPresenter.setOrderService(orderService);
        orderConfirmPresenter.setRestaurantService(restaurantService);
        orderConfirmPresenter.setAddressesService(addressesService);
        orderConfirmPresenter.setScreenNavigator(screenNavigator);
        orderConfirmPresenter.setOrderTip(orderTip);
        orderConfirmPresenter.setStringService(stringService);
    }

    /**
     * The base setup runs before the presenter starts, and from then on the presenter may call the
     * view methods below.
     */
    @Override public void initUI() {
        super.initUI();
        orderConfirmPresenter.onCreate();
    }

    /**
     * Starts TipActivity with this activity's class name under TIP_REFERER. Nothing is read back
     * here, so no result is handled by this method.
     */
    @OnClick(R.id.other_button) void onOtherTipButton() {
        Intent intent = new Intent(this, TipActivity.class);
        intent.putExtra(Constants.TIP_REFERER, getClass().getName());
        startActivity(intent);
    }

    @OnClick({ R.id.five_percent_button,
            R.id.ten_percent_button,
            R.id.fifteen_percent_button,
            R.id.twenty_percent_button })
    void onChangeTipAmountButton(Button pressedButton) {
        // TEN is the fallback for an id outside the switch. For example, a tap on
        // fifteen_percent_button yields FIFTEEN, and any of the four bound ids hits its own case.
        TipValue tipValue = TipValue.TEN;
        switch (pressedButton.getId()) {
            case R.id.five_percent_button:
                tipValue = TipValue.FIVE;
                break;
            case R.id.ten_percent_button:
                tipValue = TipValue.TEN;
                break;
            case R.id.fifteen_percent_button:
                tipValue = TipValue.FIFTEEN;
                break;
            case R.id.twenty_percent_button:
                tipValue = TipValue.TWENTY;
                break;
        }

        // The button colours are not changed here; only setTip below recolours them.
        orderConfirmPresenter.setTip(tipValue);
    }

    @OnClick(R.id.confirm_button) public void submitOrder() {
        orderConfirmPresenter.submitOrder();
    }

    /**
     * Greys all four percentage buttons and the other button, then turns the matching one white.
     * For example, FIFTEEN whitens tipButtons.get(2). tipValue must be one of the five handled
     * values, or selectedTipButton stays null at the final call.
     */
    @Override public void setTip(TipValue tipValue) {
        int lightGray = getResources().getColor(R.color.light_gray);
        for (Button tipButton : tipButtons) {
            tipButton.setTextColor(lightGray);
        }
        otherTipButton.setTextColor(lightGray);

        Button selectedTipButton = null;
        switch (tipValue) {
            case FIVE:
                selectedTipButton = tipButtons.get(0);
                break;
            case TEN:
                selectedTipButton = tipButtons.get(1);
                break;
            case FIFTEEN:
                selectedTipButton = tipButtons.get(2);
                break;
            case TWENTY:
                selectedTipButton = tipButtons.get(3);
                break;
            case OTHER:
                selectedTipButton = otherTipButton;
                break;
        }
        int white = getResources().getColor(android.R.color.white);
        selectedTipButton.setTextColor(white);
    }

    /**
     * Fills three lines: the label, the first street line, and city and state joined by a comma,
     * so Austin and TX show as "Austin, TX". address must not be null.
     */
    @Override
    public void setAddress(String addressLabel, Address address) {
        orderAddressLabelTextView.setText(addressLabel);
        orderAddressStreetTextView.setText(address.getStreet0());
        orderAddressTextView.setText(address.getCity() + ", " +
                address.getState());
    }

    @Override public void setRestaurantName(String restaurantName) {
        restaurantNameTextView.setText(restaurantName);
    }

    /**
     * Amounts use Locale.US with two decimals, so a subtotal of 12.5 shows as $12.50 whatever the
     * device locale.
     */
    @Override public void showOrderDetails(OrderDetails orderDetails) {
        orderSubtotalTextView.setText(
                String.format(Locale.US, "$%.2f", orderDetails.getSubtotal()));
        deliveryFeeTextView.setText(
                String.format(Locale.US, "$%.2f", orderDetails.getDeliveryFee()));
        taxTextView.setText(
                String.format(Locale.US, "$%.2f", orderDetails.getTax()));
        tipTextView.setText(String.format(Locale.US, "$%.2f", orderDetails.getTip()));

        discountTextView.setText(String.format(Locale.US, "$%.2f", orderDetails.getDiscount()));
        orderTotalTextView.setText(String.format(Locale.US, "$%.2f", orderDetails.getTotal()));

        // Positive rewards are shown as a deduction, so 3.456 shows as -$3.46. Zero or a negative
        // value shows the fixed text $0.00.
        if (orderDetails.getRewards() > 0.00f) {
            rewardsTextView.setText(String.format(Locale.US, "-$%.2f", orderDetails.getRewards()));
        } else {
            rewardsTextView.setText("$0.00");
        }
        totalDueTextView.setText(String.format(Locale.US, "$%.2f", orderDetails.getTotalDue()));

        // Reveals the details panel that showProgress made invisible.
        orderDetailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Anchored on the screen root bound from screen_layout.
     */
    @Override public void showError(String message) {
        Snackbar.make(screen, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * INVISIBLE rather than GONE keeps the details panel's space in the layout while the bar is
     * shown.
     */
    @Override public void showProgress() {
        orderDetailLayout.setVisibility(View.INVISIBLE);
        orderDetailsProgressBar.setVisibility(View.VISIBLE);
    }

    @Override public void hideProgress() {
        // Only the bar is hidden. The details panel becomes visible again only through
        // showOrderDetails, so after an error it stays invisible.
        orderDetailsProgressBar.setVisibility(View.GONE);
    }
}
