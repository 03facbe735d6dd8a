/*
 * Drives a restaurant list screen. Restaurants come from the service's stored list or from a
 * network fetch, get great-circle distances from the last known location, and are shown as a
 * filtered, sorted subset. filter is the only path to the view, and it saves its criteria in
 * fields so that location updates and the fetch callback can re-run it with the same search,
 * order, order type and open-now flag. The view and services must be injected through the setters
 * before onCreate.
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
import com.ixtevex.oper.util.RestaurantUtils;
import com.ixtevex.oper.view.ErrorView;
import com.ixtevex.oper.view.RestaurantListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit.client.Response;

public class RestaurantListPresenter extends BasePresenter {

    private RestaurantListView restaurantListView;
    private RestaurantService restaurantService;
    private UserService userService;
    private RestaurantUtils restaurantUtils;
    private CartService cartService;
    private LocationService locationService;

    private User user;

    private List<Restaurant> restaurantsList;
    /**
     * Used by the location and fetch re-filters until filter or setRestaurantOrder replaces it.
     */
    private RestaurantOrder restaurantOrder = RestaurantOrder.ALPHABETICAL;
    /**
     * Starts null until set. In filter, only DELIVERY and TAKEOUT can match, so null or any other
     * value yields an empty list.
     */
    private OrderType orderType;
    private boolean openNow;
    private String searchText;

    public RestaurantListPresenter() {
    }

    @Override
    public void onCreate() {
        restaurantListView.showProgress();
        locationService.onStart();
        // Each location update recomputes distances and re-filters with the current search text,
        // order, order type and open-now flag.
        locationService.setLocationListener(new LocationListener() {
            @Override
            public void onLocation(com.ixtevex.oper.domain.Location location) {
                // Before any list is loaded there is nothing to measure; the fetch callback does it.
                if (restaurantsList != null) {
                    calculateDistance();
                    filter(searchText, restaurantOrder, orderType, openNow);
                }
            }
        });
        // The user is read here, so refreshRestaurants depends on onCreate having run first.
        user = userService.getUser();
        restaurantsList = restaurantService.getRestaurants();
        // A null or empty cached list triggers an asynchronous fetch. Progress stays visible until
        // the callback's success hides it.
        if (restaurantsList == null || restaurantsList.isEmpty()) {
            restaurantService.getRestaurant(user.getAccessToken(),
                    new RestaurantListCallback(restaurantListView, getScreenNavigator(), getStringService()));
        } else {
            calculateDistance();
            // The first display forces alphabetical order instead of the field's value, and filter
            // then stores that order.
            filter(searchText, RestaurantOrder.ALPHABETICAL, orderType, openNow);
            restaurantListView.hideProgress();
        }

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
        // The cart's item count decides whether the order bar is shown, and the same count is
        // shown in it.
        if (cartService.getCart().getCartItemCount() != 0) {
            restaurantListView.showOrderLayout(cartService.getCart().getCartItemCount());
        } else {
            restaurantListView.hideOrderLayout();
        }
    }

    /**
     * Returns null when no last location is known. calculateDistance then leaves existing
     * distances as they were.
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

    /**
     * The fields keep the criteria exactly as passed, so a stored searchText may be null or mixed
     * case. Only the local copy is normalised: for example, "Pizza" is kept as "Pizza" but matched
     * as "pizza".
     */
    public void filter(String searchText, RestaurantOrder restaurantOrder, OrderType orderType, boolean openNow) {
        this.searchText = searchText;
        this.restaurantOrder = restaurantOrder;
        this.orderType = orderType;
        this.openNow = openNow;
        List<Restaurant> restaurants = new ArrayList<>();
        if (searchText == null) {
            searchText = "";
        }
        searchText = searchText.toLowerCase();
        // restaurantsList must be non-null here. Both callers inside this class only call filter
        // after a list is set.
        for (Restaurant restaurant : restaurantsList) {
            // An empty query matches every restaurant. Otherwise the check is a case-sensitive
            // substring match against getSearchDescription. The && short-circuits, so isOpened
            // runs only for restaurants that already match the order type.
            if (((searchText.length() == 0) ||
                    (restaurant.getSearchDescription().contains(searchText)))
                    && ((OrderType.DELIVERY.equals(orderType) && restaurant.isDelivery()) ||
                            (OrderType.TAKEOUT.equals(orderType) && restaurant.isPickup()))
                    && (!openNow || isOpened(restaurant))) {
                restaurants.add(restaurant);
            }
        }
        // Sorting happens after filtering, so only the shown subset is ordered.
        Collections.sort(restaurants, getComparator(restaurantOrder));
        restaurantListView.showRestaurants(restaurants);
        restaurantListView.showRestaurantsQuantity(restaurants.size());
    }

    /**
     * Fetches again even when a cached list exists. The callback replaces the list and re-filters
     * with the saved criteria.
     */
    public void refreshRestaurants() {
        restaurantService.getRestaurant(user.getAccessToken(),
                new RestaurantListCallback(restaurantListView, getScreenNavigator(), getStringService()));
    }

    public void navigateToRestaurant(int restaurantId) {
        getScreenNavigator().navigateToRestaurantScreen(restaurantId);
    }

    /**
     * Picks the hours that match the current orderType. Any other enum value counts as closed.
     */
    private boolean isOpened(Restaurant restaurant) {
        boolean isOpened;
        switch (orderType) {
            case TAKEOUT:
                isOpened = restaurantUtils.isOpened(restaurant.getPickupHours());
                break;
            case DELIVERY:
                isOpened = restaurantUtils.isOpened(restaurant.getDeliveryHours());
                break;
            case DINE_IN:
                isOpened = restaurantUtils.isOpened(restaurant.getDineinHours());
                break;
            default:
                isOpened = false;
        }
        return isOpened;
    }

    /**
     * Updates each Restaurant in place, so the shared objects carry the new distance.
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
     * Haversine formula with the earth's radius in miles, so the result is in miles. Example: one
     * degree of latitude apart on the same meridian gives dLat = 0.017453 rad, a ≈ 7.615e-5 and c
     * ≈ 0.017453, so dist ≈ 3958.75 × 0.017453 ≈ 69.09 miles.
     */
    private double distFrom(double lat1, double lng1, double lat2, double lng2) {
        double earthRadius = 3958.75;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double sindLat = Math.sin(dLat / 2);
        double sindLng = Math.sin(dLng / 2);
        double a = Math.pow(sindLat, 2) + Math.pow(sindLng, 2) * Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2));
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double dist = earthRadius * c;

        return (dist);
    }

    /**
     * DISTANCE sorts by ascending distance. Any other order, including null, sorts by name
     * ignoring case, with a case-sensitive tiebreak so "ABC" comes before "abc" ('A' is 65, 'a' is
     * 97).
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
     * On success it saves the fetched list, makes it the working list, computes distances,
     * re-filters with the saved criteria and hides progress.
     */
    private class RestaurantListCallback extends BaseApiCallback<List<Restaurant>> {

        public RestaurantListCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        public void success(List<Restaurant> restaurants, Response response) {
            restaurantService.saveToDatabase(restaurants);
            restaurantsList = restaurants;
            calculateDistance();
            filter(searchText, restaurantOrder, orderType, openNow);
            restaurantListView.hideProgress();
        }

    }

    public void setRestaurantListView(RestaurantListView restaurantListView) {
        this.restaurantListView = restaurantListView;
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

    public void setRestaurantUtils(RestaurantUtils restaurantUtils) {
        this.restaurantUtils = restaurantUtils;
    }

    /**
     * These three setters only store values. The view changes on the next filter call.
     */
    public void setRestaurantOrder(RestaurantOrder restaurantOrder) {
        this.restaurantOrder = restaurantOrder;
    }

    public void setLocationService(LocationService locationService) {
        this.locationService = locationService;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public void setOpenNow(boolean openNow) {
        this.openNow = openNow;
    }
}
