/*
 * Callback pair reporting either a received Address or an error message.
 */
package com.ixtevex.oper.listener;

import com.ixtevex.oper.domain.Address;

public interface AddressListener {
    void onAddressReceived(Address address);
    void onAddressError(String errorMessage);
}
