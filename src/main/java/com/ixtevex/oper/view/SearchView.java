/*
 * Restaurant results contract that can also show the delivery address.
 */
package com.ixtevex.oper.view;

public interface SearchView extends RestaurantsView {

    void showDeliveryAddress();
}
