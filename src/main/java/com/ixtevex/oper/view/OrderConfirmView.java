package com.ixtevex.oper.view;

import com.ixtevex.oper.api.response.OrderDetails;
import com.ixtevex.oper.domain.Address;
import com.ixtevex.oper.domain.TipValue;

public interface OrderConfirmView extends ProgressView, ErrorView {

    void showOrderDetails(OrderDetails orderDetails);

    void setRestaurantName(String restaurantName);

    void setTip(TipValue tipValue);

    /**
     * Both arguments describe the restaurant, so its phone and its address are set in one call.
     */
    void setAddress(String restaurantPhone, Address restaurantAddress);
}
