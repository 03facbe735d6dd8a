/*
 * Screen contract that lists addresses, with progress and error display.
 */
package com.ixtevex.oper.view;

import com.ixtevex.oper.domain.Address;

import java.util.List;

public interface AddressManagerView extends ProgressView, ErrorView {

    void showAddresses(List<Address> addresses);
}
