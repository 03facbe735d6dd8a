/*
 * Contract for showing an order layout with an item count, or hiding it.
 */
package com.ixtevex.oper.view;

public interface OrderLayoutView {

    void showOrderLayout(int itemCount);

    void hideOrderLayout();
}
