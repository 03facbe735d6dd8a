/*
 * Single callback that carries only an integer address id.
 */
package com.ixtevex.oper.listener;

public interface OnAddressListener {
    void onAddressListener(int addressId);
}
