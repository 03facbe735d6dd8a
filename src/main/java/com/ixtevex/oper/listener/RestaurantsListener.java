/*
 * Single callback that delivers a list of Restaurant objects.
 */
package com.ixtevex.oper.listener;

import com.ixtevex.oper.domain.Restaurant;

import java.util.List;

public interface RestaurantsListener {
    void onRestaurants(List<Restaurant> restaurantList);
}
