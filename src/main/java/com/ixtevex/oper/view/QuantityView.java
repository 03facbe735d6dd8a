/*
 * Contract for one quantity modifier row, including enabling or disabling its decrease button.
 */
package com.ixtevex.oper.view;

public interface QuantityView {

    void setName(String name);

    void setPrice(float price);

    void setDecreaseButtonEnabled(boolean enabled);

    void setQuantity(int quantity);
}
