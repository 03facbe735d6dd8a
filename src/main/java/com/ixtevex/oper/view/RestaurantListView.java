/*
 * Joins the restaurant list contract with the order layout contract and adds no methods.
 */
package com.ixtevex.oper.view;

public interface RestaurantListView extends RestaurantsView, OrderLayoutView {
}
