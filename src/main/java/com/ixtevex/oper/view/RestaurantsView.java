/*
 * Contract for showing restaurants and their count, with progress and error display.
 */
package com.ixtevex.oper.view;

import com.ixtevex.oper.domain.Restaurant;

import java.util.List;

public interface RestaurantsView extends ProgressView, ErrorView {

    void showRestaurants(List<Restaurant> restaurants);

    void showRestaurantsQuantity(int quantity);
}
