/*
 * Builds the order confirmation screen from the cart. onCreate reads the user, the cart and any
 * cached order details. It then either applies the stored tip to those details or asks the order
 * service to verify the cart, and the verify callback fills in the same figures. Tip, total and
 * total due are recomputed from subtotal, tax and the user's redeem balance whenever the tip
 * changes. orderDetails is shared by onCreate, setTip, the callbacks and submitOrder, so setTip
 * and submitOrder need it set first. The view, the services and any custom tip must be set through
 * the setters before onCreate.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.R;
import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.api.response.OrderDetails;
import com.ixtevex.oper.api.response.SubmitOrderResponse;
import com.ixtevex.oper.cart.Cart;
import com.ixtevex.oper.domain.Address;
import com.ixtevex.oper.domain.Order;
import com.ixtevex.oper.domain.OrderType;
import com.ixtevex.oper.domain.Restaurant;
import com.ixtevex.oper.domain.TipValue;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AddressesService;
import com.ixtevex.oper.service.CartService;
import com.ixtevex.oper.service.OrderService;
import com.ixtevex.oper.service.RestaurantService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.ErrorView;
import com.ixtevex.oper.view.OrderConfirmView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderConfirmPresenter extends BasePresenter {

    private OrderConfirmView orderConfirmView;

    private User user;
    private Restaurant restaurant;
    private OrderService orderService;
    private UserService userService;
    private CartService cartService;
    private RestaurantService restaurantService;
    private AddressesService addressesService;

    /**
     * Holds either the cached details from CartService or the verify response, and stays null
     * until one of them arrives.
     */
    private OrderDetails orderDetails;
    /**
     * The tip choice used both by setTip on the cached path and by OrderConfirmCallback after
     * verification.
     */
    private TipValue tip;
    /**
     * Custom tip amount used when the tip is OTHER; a value of zero or less means none was given.
     */
    private float orderTip;

    @Override
    public void onCreate() {
        user = userService.getUser();
        Cart cart = cartService.getCart();

        float price = cart.getPrice();

        cart.setTotalPrice(price);

        // The Order wraps the cart only so it can be sent in the verify request.
        Order order = new Order();
        order.setCart(cart);

        orderDetails = cartService.getOrderDetails();
        tip = cartService.getTip();
        // The custom amount comes back only from TipActivity; without it OTHER falls back to TEN.
        if (tip == TipValue.OTHER && orderTip <= 0) {
            tip = TipValue.TEN;
        }
        // A positive orderTip forces OTHER so a custom tip amount is kept, on either path below.
        // setOrderTip must run before onCreate for this to apply.
        if (orderTip > 0) {
            tip = TipValue.OTHER;
        }

        // Cached details skip the server call; otherwise progress stays visible until
        // OrderConfirmCallback answers.
        if (orderDetails != null) {
            setTip(tip);
        } else {
            orderConfirmView.showProgress();
            orderService.verify(order, userService.getUser().getAccessToken(), new OrderConfirmCallback(orderConfirmView, getScreenNavigator(), getStringService()));
        }
        if (cart.getRestaurantId() != null) {
            // restaurant is kept for showAddress, which reads its city, state and street for
            // takeout.
            restaurant = restaurantService.getRestaurant(cart.getRestaurantId());
            orderConfirmView.setRestaurantName(restaurant.getName());
        }
        // The verify callback shows the address itself; cached details have to show it here.
        if (orderDetails != null) {
            showAddress();
        }
    }

    /**
     * Stores the choice in CartService and recomputes the money fields in place. For example, a
     * value of 0.15 with subtotal 20, tax 1.6 and redeem 5 gives a tip of 3, a total of 24.6 and a
     * total due of 19.6.
     */
    public void setTip(TipValue tipValue) {
        cartService.setTip(tipValue);

        float tip;
        if (tipValue == TipValue.OTHER) {
            // OTHER takes the custom amount as given, not as a share of the subtotal.
            tip = orderTip;
        } else {
            tip = orderDetails.getSubtotal() * tipValue.getValue();
        }
        orderDetails.setTip(tip);

        //update total
        orderDetails.setTotal(orderDetails.getSubtotal() + orderDetails.getTax() + tip);

        //update total due

        orderDetails.setTotalDue(orderDetails.getTotal() - user.getRedeem());

        // The view gets both the selected tip and the refreshed figures.
        orderConfirmView.setTip(tipValue);
        orderConfirmView.showOrderDetails(orderDetails);
    }

    /**
     * Sends the cart id and the tip last stored in orderDetails, so any setTip call before this
     * one is included.
     */
    public void submitOrder() {
        orderService.submitOrder(orderDetails.getCartId(), orderDetails.getTip(), user.getAccessToken(), new SubmitOrderCallback(orderConfirmView, getScreenNavigator(), getStringService()));
    }

    public OrderConfirmView getOrderConfirmView() {
        return orderConfirmView;
    }

    public void setOrderConfirmView(OrderConfirmView orderConfirmView) {
        this.orderConfirmView = orderConfirmView;
    }

    public UserService getUserService() {
        return userService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public OrderService getOrderService() {
        return orderService;
    }

    public void setOrderService(OrderService orderService) {
        this.orderService = orderService;
    }

    public CartService getCartService() {
        return cartService;
    }

    public void setCartService(CartService cartService) {
        this.cartService = cartService;
    }

    public float getOrderTip() {
        return orderTip;
    }

    public void setOrderTip(float orderTip) {
        this.orderTip = orderTip;
    }

    public void setRestaurantService(RestaurantService restaurantService) {
        this.restaurantService = restaurantService;
    }

    public void setAddressesService(AddressesService addressesService) {
        this.addressesService = addressesService;
    }

    /**
     * Handles the verify response: it adopts the response as orderDetails, applies the tip chosen
     * in onCreate, and caches the result so a later onCreate can skip verification.
     */
    private class OrderConfirmCallback extends BaseApiCallback<OrderDetails> {

        public OrderConfirmCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        @Override
        public void success(OrderDetails orderDetailsResponse, Response response) {
            orderDetails = orderDetailsResponse;
            // The default tip scales the subtotal by the stored choice; OTHER uses orderTip.
            float defaultTip = tip == TipValue.OTHER ? orderTip : orderDetails.getSubtotal() * tip.getValue();
            orderDetails.setTip(defaultTip);
            orderDetails.setTotal(orderDetails.getSubtotal() + orderDetails.getTax() + defaultTip);
            // Rewards are set only on this path; setTip leaves them as they were.
            orderDetails.setRewards(user.getRedeem());
            orderDetails.setTotalDue(orderDetails.getTotal() - user.getRedeem());

            cartService.setOrderDetails(orderDetails);

            orderConfirmView.hideProgress();
            orderConfirmView.setTip(tip);
            orderConfirmView.showOrderDetails(orderDetails);
            showAddress();
        }
    }

    /**
     * Takeout shows the restaurant as a pick-up address built from its fields. Delivery looks up
     * the cart's delivery address id and shows nothing if no address is found.
     */
    private void showAddress() {
        if (OrderType.TAKEOUT.equals(cartService.getOrderType())) {
            Address address = new Address();
            address.setCity(restaurant.getCity());
            address.setState(restaurant.getState());
            address.setStreet0(restaurant.getStreet());
            orderConfirmView.setAddress(getStringService().getString(R.string.pick_up_location), address);
        } else {
            Address address = addressesService.getAddress(cartService.getDeliveryAddressId());
            if (address != null) {
                orderConfirmView.setAddress(getStringService().getString(R.string.delivery_location), address);
            }
        }
    }

    /**
     * Submit callback: on success it empties the cart and clears back to the main screen.
     */
    private class SubmitOrderCallback extends BaseApiCallback<SubmitOrderResponse> {

        public SubmitOrderCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        @Override
        public void success(SubmitOrderResponse submitOrderResponse, Response response) {
            cartService.setCart(new Cart());
            getScreenNavigator().navigateToMainScreenClear();
        }

        @Override
        public void failure(RetrofitError error) {
            // Base handling runs first, and the error is also printed to standard output.
            super.failure(error);
            System.out.println(error);
        }
    }

}
