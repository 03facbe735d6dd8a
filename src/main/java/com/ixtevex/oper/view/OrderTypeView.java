package com.ixtevex.oper.view;

import com.ixtevex.oper.domain.Address;

import java.util.List;

/**
 * Extends only ErrorView, so it has no progress methods, and a delivery address comes as two
 * lines.
 */
public interface OrderTypeView extends ErrorView {

    void showNoDeliveryAddress();

    void showDeliveryAddress(String address1, String address2);

    void showAddressesDialog(List<Address> addresses);
}
