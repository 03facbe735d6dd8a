/*
 * Drives a restaurant search screen. Restaurants come from the service's stored list or from a
 * network fetch, get great-circle distances from the last known location, and are filtered by text
 * and order type, then sorted. filter saves its search text, order and order type in fields, so
 * location updates and the fetch callback can re-run it. Order type defaults to TAKEOUT and covers
 * DINE_IN too, and there is no open-now filter. The view and services must be set before onCreate.
 */
package com.ixtevex.oper.presenter;

import android.util.Log;

import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.domain.OrderType;
import com.ixtevex.oper.domain.Restaurant;
import com.ixtevex.oper.domain.RestaurantOrder;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.listener.LocationListener;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.CartService;
import com.ixtevex.oper.service.LocationService;
import com.ixtevex.oper.service.RestaurantService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.ErrorView;
import com.ixtevex.oper.view.SearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit.client.Response;

public class SearchPresenter extends BasePresenter {

    private SearchView searchView;
    private RestaurantService restaurantService;
    private UserService userService;
    private CartService cartService;
    private LocationService locationService;

    private User user;

    private List<Restaurant> restaurantsList;
    private RestaurantOrder restaurantOrder = RestaurantOrder.ALPHABETICAL;
    /**
     * Non-null by default, so re-filters before the first filter call still match pickup
     * restaurants.
     */
    private OrderType orderType = OrderType.TAKEOUT;
    private String searchText;

    public SearchPresenter() {
    }

    @Override
    public void onCreate() {
        searchView.showProgress();
        user = userService.getUser();
        // The user is read in onCreate, so refreshRestaurants depends on onCreate having run
        // first.
        restaurantsList = restaurantService.getRestaurants();
        locationService.setLocationListener(new LocationListener() {
            public void onLocation(com.ixtevex.oper.domain.Location location) {
                // Before any list is loaded there is nothing to measure; the fetch callback does it.
                if (restaurantsList != null) {
                    calculateDistance();
                    filter(searchText, restaurantOrder, orderType);
                }
            }
        });
        // A null or empty cached list triggers a fetch, and progress stays visible until its
        // success.
        if (restaurantsList == null || restaurantsList.isEmpty()) {
            restaurantService.getRestaurant(user.getAccessToken(),
                    new RestaurantListCallback(searchView, getScreenNavigator(), getStringService()));
        } else {
            calculateDistance();
            // The first display forces alphabetical order and TAKEOUT, which filter then saves
            // over the fields.
            filter(searchText, RestaurantOrder.ALPHABETICAL, OrderType.TAKEOUT);
            searchView.hideProgress();
        }
        // Location updates start only after the initial display. Earlier distances use whatever
        // last location is already known.
        locationService.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        locationService.onStop();
    }

    @Override
    public void onResume() {
        // Location updates stopped by onStop start again; a connected client ignores this.
        locationService.onStart();
    }

    /**
     * Unlike the list screen, the saved searchText field itself becomes non-null and lowercased.
     * For example, passing null stores "".
     */
    public void filter(String search, RestaurantOrder restaurantOrder, OrderType orderType) {
        searchText = search;
        this.restaurantOrder = restaurantOrder;
        this.orderType = orderType;
        List<Restaurant> restaurants = new ArrayList<>();
        if (searchText == null) {
            searchText = "";
        }
        searchText = searchText.toLowerCase();
        for (Restaurant restaurant : restaurantsList) {
            // Only DELIVERY, DINE_IN and TAKEOUT can match, so a null order type yields an empty
            // list.
            if (((searchText.length() == 0) ||
                    (restaurant.getSearchDescription().contains(searchText)))
                    && ((OrderType.DELIVERY.equals(orderType) && restaurant.isDelivery()) ||
                    (OrderType.DINE_IN.equals(orderType) && restaurant.isDineIn()) ||
                    (OrderType.TAKEOUT.equals(orderType) && restaurant.isPickup()))) {
                restaurants.add(restaurant);
            }
        }
        Collections.sort(restaurants, getComparator(restaurantOrder));
        searchView.showRestaurants(restaurants);
        searchView.showRestaurantsQuantity(restaurants.size());
    }

    /**
     * Returns null when no last location is known, and calculateDistance then keeps the old
     * distances.
     */
    public com.ixtevex.oper.domain.Location getAvailableLocation()
    {
        Log.d(this.getClass().getName(), "location: " + locationService.getLastLocation());
        com.ixtevex.oper.domain.Location location = null;
        if (locationService.getLastLocation()  != null)
            location = new com.ixtevex.oper.domain.Location(
                    locationService.getLastLocation().getLongitude(),
                    locationService.getLastLocation().getLatitude());
        return location;
    }

    public void refreshRestaurants() {
        restaurantService.getRestaurant(user.getAccessToken(),
                new RestaurantListCallback(searchView, getScreenNavigator(), getStringService()));
    }

    public void navigateToRestaurant(int restaurantId) {
        getScreenNavigator().navigateToRestaurantScreen(restaurantId);
    }

    /**
     * Writes distances onto the shared Restaurant objects. Nothing changes when no location is
     * available.
     */
    private void calculateDistance() {
        com.ixtevex.oper.domain.Location location = getAvailableLocation();
        if (location != null) {
            for (Restaurant restaurant : restaurantsList) {
                double distance = distFrom(restaurant.getLatitude(), restaurant.getLongtitude(),
                        location.getLatitude(), location.getLongitude());
                restaurant.setDistance(distance);
            }
        }
    }

    /**
     * Haversine distance in miles. Example: one degree of longitude at latitude 60 gives a ≈
     * 7.615e-5 × 0.25 ≈ 1.904e-5 and c ≈ 0.008727, so dist ≈ 34.55 miles.
     */
    private double distFrom(double lat1, double lng1, double lat2, double lng2) {
        double earthRadius = 3958.75;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double sindLat = Math.sin(dLat / 2);
        double sindLng = Math.sin(dLng / 2);
        double a = Math.pow(sindLat, 2) + Math.pow(sindLng, 2) * Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2));
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
        double dist = earthRadius * c;

        return (dist);
    }

    /**
     * DISTANCE sorts nearest first. Any other order sorts by name ignoring case, and equal names
     * are then compared case-sensitively.
     */
    private Comparator<? super Restaurant> getComparator(RestaurantOrder order) {
        if (order == RestaurantOrder.DISTANCE) {
            return new Comparator<Restaurant>() {
                @Override
                public int compare(Restaurant lhs, Restaurant rhs) {
                    return Double.compare(lhs.getDistance(), rhs.getDistance());
                }
            };
        } else {
            return new Comparator<Restaurant>() {
                @Override
                public int compare(Restaurant lhs, Restaurant rhs) {
                    int res = String.CASE_INSENSITIVE_ORDER.compare(lhs.getName(), rhs.getName());
                    if (res == 0) {
                        res = lhs.getName().compareTo(rhs.getName());
                    }
                    return res;
                }
            };
        }
    }

    /**
     * On success it saves and adopts the fetched list, computes distances, re-filters with the
     * saved criteria and hides progress.
     */
    private class RestaurantListCallback extends BaseApiCallback<List<Restaurant>> {

        public RestaurantListCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        public void success(List<Restaurant> restaurants, Response response) {
            restaurantService.saveToDatabase(restaurants);
            restaurantsList = restaurants;
            calculateDistance();
            filter(searchText, restaurantOrder, orderType);
            searchView.hideProgress();
        }

    }

    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    public void setRestaurantService(RestaurantService restaurantService) {
        this.restaurantService = restaurantService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setCartService(CartService cartService) {
        this.cartService = cartService;
    }

    /**
     * Stores the raw text. It is normalised only when the next location update, fetch callback or
     * filter call passes it through filter.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setLocationService(LocationService locationService) {
        this.locationService = locationService;
    }

}
