package com.ixtevex.oper.view;

import com.ixtevex.oper.domain.Address;

import java.util.List;

/**
 * Extends only ErrorView, so it has no progress methods, and a delivery address comes as two
 * street lines.
 */
public interface OrderTypeView extends ErrorView {

    void showNoDeliveryAddress();

    void showDeliveryAddress(String street0, String street1);

    void showAddressesDialog(List<Address> addresses);
}
