/*
 * Two callbacks with no arguments, one to cancel and one to clear the cart.
 */
package com.ixtevex.oper.listener;

public interface CartListener {
    void onCancel();
    void onClearCart();
}
