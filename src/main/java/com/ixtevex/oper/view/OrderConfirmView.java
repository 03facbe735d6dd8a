package com.ixtevex.oper.view;

import com.ixtevex.oper.api.response.OrderDetails;
import com.ixtevex.oper.domain.Address;
import com.ixtevex.oper.domain.TipValue;

public interface OrderConfirmView extends ProgressView, ErrorView {

    void showOrderDetails(OrderDetails orderDetails);

    void setRestaurantName(String restaurantName);

    void setTip(TipValue tipValue);

    /**
     * The label names the kind of location, pick-up or delivery, and the address is that location.
     */
    void setAddress(String addressLabel, Address address);
}
