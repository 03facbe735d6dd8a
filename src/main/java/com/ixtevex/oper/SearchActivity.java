/*
 * Shows a searchable, sortable list of restaurants and passes the user's input to a
 * SearchPresenter, which loads and filters them. onCreate reads the search text from the launching
 * intent and gives both presenters their view and services through setters. initUI fills in the
 * bound views, attaches the listeners and then starts the presenter. The search box and both tab
 * rows feed the same three fields (searchText, restaurantOrder, orderType) into
 * searchPresenter.filter. The presenter answers through the SearchView callbacks below, which swap
 * in a new list adapter and toggle the progress bar and the count label.
 */
package com.ixtevex.oper;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtevex.oper.adapter.SearchListAdapter;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.OrderType;
import com.ixtevex.oper.domain.Restaurant;
import com.ixtevex.oper.domain.RestaurantOrder;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.SearchPresenter;
import com.ixtevex.oper.presenter.ToolbarPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.CartService;
import com.ixtevex.oper.service.LocationService;
import com.ixtevex.oper.service.RestaurantService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.util.FontCache;
import com.ixtevex.oper.view.SearchView;

import java.util.List;

public class SearchActivity extends ToolbarActivity implements SearchView {
    @Bind(R.id.search_text)
    EditText searchEditText;
    @Bind(R.id.available_restaurant)
    TextView availableRestaurantTextView;
    @Bind(R.id.sort_type_tab)
    TabLayout sortTypeTab;
    @Bind(R.id.order_type_tab)
    TabLayout orderTypeTab;
    @Bind(R.id.restaurants_list)
    ListView restaurantList;
    @Bind(R.id.restaurants_refresh_layout)
    SwipeRefreshLayout restaurantsRefreshLayout;
    @Bind(R.id.restaurants_progress_bar)
    ProgressBar restaurantsProgressBar;

    @Bind(R.id.screen_layout)
    View screen;
    /**
     * Replaced each time showRestaurants runs; the item click handler reads from it, so a click
     * maps to the list that was last shown.
     */
    private SearchListAdapter searchListAdapter;

    /**
     * Current query: it starts as the intent's text and is replaced by the lowercased box content
     * on each edit.
     */
    private String searchText;
    /**
     * These defaults match the first tab of each row, A-Z and TAKEOUT, which is the tab selected
     * once the tabs are added.
     */
    private RestaurantOrder restaurantOrder = RestaurantOrder.ALPHABETICAL;
    private OrderType orderType = OrderType.TAKEOUT;
    private SearchPresenter searchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        UserService userService = new UserService();
        RestaurantService restaurantService = new RestaurantService(getOperApplication().getAppVersion());
        LocationService locationService = new LocationService(this);
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        StringService stringService = new StringService(this);
        CartService cartService = CartService.getInstance();

        searchText = getIntent().getStringExtra(Constants.SEARCH_TEXT);

        // Both presenters are filled through setters here, so they are complete before initUI and
        // the lifecycle callbacks reach them.
        ToolbarPresenter toolbarPresenter = new ToolbarPresenter();
        toolbarPresenter.setToolbarView(this);
        toolbarPresenter.setUserService(userService);
        toolbarPresenter.setScreenNavigator(screenNavigator);
        setToolbarPresenter(toolbarPresenter);

        searchPresenter = new SearchPresenter();
        searchPresenter.setSearchView(this);
        searchPresenter.setRestaurantService(restaurantService);
        searchPresenter.setUserService(userService);
        searchPresenter.setCartService(cartService);
        searchPresenter.setLocationService(locationService);
        searchPresenter.setScreenNavigator(screenNavigator);
        searchPresenter.setStringService(stringService);
        // The presenter gets the initial query here, before initUI calls searchPresenter.onCreate.
        searchPresenter.setSearchText(searchText);
    }

    @Override
    public void initUI() {
        super.initUI();
        // The text is set before the watcher is added, so this initial fill does not trigger a
        // filter call; the cursor is placed at the end of the text.
        searchEditText.setText(searchText);
        searchEditText.setSelection(searchText.length());
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole box rather than s and lowercases it; for example, typing "Pizza"
                // filters with "pizza" under the current sort and order type.
                searchText = searchEditText.getText().toString().toLowerCase();
                searchPresenter.filter(searchText, restaurantOrder, orderType);
            }
        });
        // Tab positions are the contract with the selection listeners below: sort 0 = A-Z, 1 =
        // DISTANCE; order 0 = TAKEOUT, 1 = DINE-IN, 2 = DELIVERY.
        sortTypeTab.addTab(sortTypeTab.newTab().setText("A-Z"));
        sortTypeTab.addTab(sortTypeTab.newTab().setText("DISTANCE"));
        orderTypeTab.addTab(orderTypeTab.newTab().setText("TAKEOUT"));
        orderTypeTab.addTab(orderTypeTab.newTab().setText("DINE-IN"));
        orderTypeTab.addTab(orderTypeTab.newTab().setText("DELIVERY"));
        // Must run after the tabs are added, because changeTabsFont walks the existing tab views;
        // for the sort row it also installs the DISTANCE click guard.
        changeTabsFont(sortTypeTab);
        changeTabsFont(orderTypeTab);
        sortTypeTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the sort field changes here; the query and order type keep their values, so
                // switching to DISTANCE refilters the same query under the same order type.
                switch (tab.getPosition()) {
                    case 0:
                        restaurantOrder = RestaurantOrder.ALPHABETICAL;
                        break;
                    case 1:
                        restaurantOrder = RestaurantOrder.DISTANCE;
                        break;
                }
                searchPresenter.filter(searchText, restaurantOrder, orderType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        orderTypeTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        orderType = OrderType.TAKEOUT;
                        break;
                    case 1:
                        orderType = OrderType.DINE_IN;
                        break;
                    case 2:
                        orderType = OrderType.DELIVERY;
                        break;
                }
                searchPresenter.filter(searchText, restaurantOrder, orderType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        restaurantList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Restaurant restaurant = searchListAdapter.getItem(position);
                searchPresenter.navigateToRestaurant(restaurant.getId());
            }
        });
        restaurantsRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by the swipe is stopped in showRestaurants when the new list
                // arrives.
                searchPresenter.refreshRestaurants();
            }
        });
        // Runs last in initUI, so every listener and tab is in place before the presenter starts
        // and calls back into this view.
        searchPresenter.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle events are forwarded after the superclass handling, so the presenter resumes
        // or stops together with the activity.
        searchPresenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        searchPresenter.onStop();
    }

    @Override
    public void showRestaurantsQuantity(int quantity) {
        availableRestaurantTextView.setVisibility(View.VISIBLE);
        // For example, quantity 12 shows "12 Restaurants Available"; the label is made visible on
        // each call.
        availableRestaurantTextView.setText(String.format("%d Restaurants Available", quantity));
    }

    @Override
    public void showDeliveryAddress() {

    }

    private void changeTabsFont(TabLayout tabLayout) {
        // Assumes the TabLayout's first child is the strip holding one ViewGroup per tab, with
        // each tab's title as a TextView child; each TextView found gets the bold typeface from
        // FontCache.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(FontCache.getTypeface("ZonaPro-Bold.otf", this));
                }
            }
        }

        // Replaces the click handling of the sort tabs' DISTANCE tab (position 1). That tab is
        // selected only when the presenter has a location; otherwise a snackbar is shown.
        if (tabLayout != sortTypeTab) {
            return;
        }
        ViewGroup vgTabDistance = (ViewGroup) vg.getChildAt(1);
        vgTabDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location is checked at click time, so a location that becomes available
                // later enables the tab without rebuilding it.
                if (searchPresenter.getAvailableLocation() != null) {
                    // select() fires the sort listener, which sets DISTANCE and refilters.
                    tabLayout.getTabAt(1).select();
                } else {
                    showNoLocationAvailableInfo();
                }
            }
        });
    }

    @Override
    public void showRestaurants(List<Restaurant> restaurants) {
        // Each result gets a new adapter carrying the current orderType; the refresh spinner is
        // cleared only when a swipe started it.
        searchListAdapter = new SearchListAdapter(this, restaurants, orderType);
        restaurantList.setAdapter(searchListAdapter);
        if (restaurantsRefreshLayout.isRefreshing()) {
            restaurantsRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showProgress() {
        restaurantsProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // GONE rather than INVISIBLE, so the bar takes no layout space while idle.
        restaurantsProgressBar.setVisibility(View.GONE);
    }

    public void showNoLocationAvailableInfo() {
        Snackbar.make(screen, "Location unavailable ", Snackbar.LENGTH_LONG).show();
    }
}
