/*
 * Single callback with no arguments, used for a new address.
 */
package com.ixtevex.oper.listener;

public interface OnNewAddressListener {
    void onNewAddress();
}
