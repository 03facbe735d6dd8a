/*
 * Lists a restaurant's hours in a sticky-header list. newInstance stores the restaurant id in the
 * arguments and keeps the context, which onAttach sets again. onCreate loads the restaurant by
 * that id. onCreateView then joins its five kinds of hours into one list for
 * RestaurantHoursAdapter, so onCreate must have run first.
 */
package com.ixtevex.oper.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevex.oper.R;
import com.ixtevex.oper.adapter.RestaurantHoursAdapter;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.Hours;
import com.ixtevex.oper.domain.Restaurant;
import com.ixtevex.oper.service.RestaurantService;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RestaurantHoursFragment extends BaseFragment {

    private int restaurantId;
    private Restaurant restaurant;
    private Context context;
    private StickyListHeadersAdapter hoursAdapter;

    @Bind(R.id.hours_list) StickyListHeadersListView hoursList;

    /**
     * The id travels in the arguments, so a restored fragment still finds it; the context is kept
     * only in a field.
     */
    public static RestaurantHoursFragment newInstance(Context context, int restaurantId) {
        RestaurantHoursFragment restaurantHoursFragment = new RestaurantHoursFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(Constants.RESTAURANT_ID, restaurantId);
        restaurantHoursFragment.setArguments(arguments);
        restaurantHoursFragment.setContext(context);

        return restaurantHoursFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment the system restores is not built by newInstance, so the context is set here.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restaurantId = getArguments().getInt(Constants.RESTAURANT_ID);
        RestaurantService restaurantRepository = new RestaurantService(getOperApplication().getAppVersion());
        // The restaurant is returned directly, not through a callback, so it is ready before any
        // view is built.
        restaurant = restaurantRepository.getRestaurant(restaurantId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.restaurant_hours_fragment, container, false);
        ButterKnife.bind(this, view);

        // Hours are appended in a fixed order, business, pickup, curbside, dine-in and then
        // delivery, and the adapter receives them in that order. Each getter must return a
        // non-null list, because addAll throws on null.
        List<Hours> hours = new ArrayList<>();
        hours.addAll(restaurant.getBusinessHours());
        hours.addAll(restaurant.getPickupHours());
        hours.addAll(restaurant.getCurbsideHours());
        hours.addAll(restaurant.getDineinHours());
        hours.addAll(restaurant.getDeliveryHours());

        // Uses the context set by newInstance or onAttach.
        hoursAdapter = new RestaurantHoursAdapter(context, hours);
        hoursList.setAdapter(hoursAdapter);

        return view;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
