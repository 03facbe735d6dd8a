/*
 * Shows a searchable, sortable list of restaurants for the order type passed in the launching
 * intent. Loading, filtering and navigation are handed to a list presenter, and the activity
 * renders whatever the presenter pushes back through the list-view callbacks. onCreate builds the
 * services and wires them into a toolbar presenter and the list presenter. initUI then attaches
 * listeners to the search box, sort tabs, pull-to-refresh and list, and starts the presenter.
 * Search text, sort order and the open-now flag live in fields, and any change to one of them
 * re-sends all three, together with the order type, to the presenter's filter.
 */
package com.ixtevex.oper;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.adapter.RestaurantListAdapter;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.OrderType;
import com.ixtevex.oper.domain.Restaurant;
import com.ixtevex.oper.domain.RestaurantOrder;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.RestaurantListPresenter;
import com.ixtevex.oper.presenter.ToolbarPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.CartService;
import com.ixtevex.oper.service.LocationService;
import com.ixtevex.oper.service.RestaurantService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.util.FontCache;
import com.ixtevex.oper.util.RestaurantUtils;
import com.ixtevex.oper.view.RestaurantListView;

import java.util.List;

public class RestaurantActivity extends CartActivity implements RestaurantListView {

    @Bind(R.id.search_text)
    EditText searchEditText;

    @Bind(R.id.available_restaurant)
    TextView availableRestaurantTextView;

    @Bind(R.id.open_now_button)
    Button openNowButton;

    @Bind(R.id.sort_type_tab)
    TabLayout sortTypeTab;

    @Bind(R.id.restaurants_list)
    ListView restaurantList;

    @Bind(R.id.restaurants_refresh_layout)
    SwipeRefreshLayout restaurantsRefreshLayout;

    @Bind(R.id.restaurants_progress_bar)
    ProgressBar restaurantsProgressBar;

    @Bind(R.id.screen_layout)
    View screen;

    /**
     * Replaced on every showRestaurants call; item clicks read from the current adapter, so list
     * positions map to the latest results shown.
     */
    private RestaurantListAdapter restaurantListAdapter;

    private RestaurantListPresenter restaurantListPresenter;

    /**
     * Null until the user first types, so filter calls made before that pass null as the search
     * text.
     */
    private String searchText;
    /**
     * Starts alphabetical to match the A-Z tab, which is added first in initUI.
     */
    private RestaurantOrder restaurantOrder = RestaurantOrder.ALPHABETICAL;
    private OrderType orderType;
    /**
     * False until the open-now button is first tapped; the same initial value is handed to the
     * presenter in onCreate.
     */
    private boolean openNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant);

        // Null when the launching intent carries no order type; the value goes to the presenter
        // and to every list adapter built later.
        orderType = (OrderType) getIntent().getSerializableExtra(Constants.ORDER_TYPE);

        UserService userService = new UserService();
        RestaurantService restaurantService = new RestaurantService(getOperApplication().getAppVersion());
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        StringService stringService = new StringService(this);
        RestaurantUtils restaurantUtils = new RestaurantUtils();
        CartService cartService = CartService.getInstance();
        LocationService locationService = new LocationService(this);

        ToolbarPresenter toolbarPresenter = new ToolbarPresenter();
        toolbarPresenter.setToolbarView(this);
        toolbarPresenter.setUserService(userService);
        toolbarPresenter.setScreenNavigator(screenNavigator);
        setToolbarPresenter(toolbarPresenter);

        restaurantListPresenter = new RestaurantListPresenter();
        restaurantListPresenter.setRestaurantListView(this);
        restaurantListPresenter.setRestaurantService(restaurantService);
        restaurantListPresenter.setUserService(userService);
        restaurantListPresenter.setCartService(cartService);
        restaurantListPresenter.setLocationService(locationService);
        restaurantListPresenter.setScreenNavigator(screenNavigator);
        restaurantListPresenter.setStringService(stringService);
        restaurantListPresenter.setRestaurantUtils(restaurantUtils);
        // The presenter gets the initial sort order and open-now state here; later changes reach
        // it only as filter arguments.
        restaurantListPresenter.setRestaurantOrder(restaurantOrder);
        restaurantListPresenter.setOrderType(orderType);
        restaurantListPresenter.setOpenNow(openNow);
    }

    @Override
    public void initUI() {
        super.initUI();

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Lower-cased before filtering, so typing "Pizza" sends "pizza".
                searchText = searchEditText.getText().toString().toLowerCase();

                restaurantListPresenter.filter(searchText, restaurantOrder, orderType, openNow);
            }
        });

        sortTypeTab.addTab(sortTypeTab.newTab().setText("A-Z"));
        sortTypeTab.addTab(sortTypeTab.newTab().setText("DISTANCE"));

        // Must run after both tabs exist, because it walks the tab views and hooks the second one.
        changeTabsFont(sortTypeTab);

        sortTypeTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the order in which the tabs were added: 0 is A-Z and 1 is
                // DISTANCE. Any other position keeps the current order but still re-filters.
                switch (tab.getPosition()) {
                    case 0: {
                        restaurantOrder = RestaurantOrder.ALPHABETICAL;
                        break;
                    }
                    case 1: {
                        restaurantOrder = RestaurantOrder.DISTANCE;
                        break;
                    }
                    default: {
                        break;
                    }
                }

                restaurantListPresenter.filter(searchText, restaurantOrder, orderType, openNow);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        restaurantsRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only asks the presenter to reload; the spinner is switched off in
                // showRestaurants when results arrive.
                restaurantListPresenter.refreshRestaurants();
            }
        });

        restaurantList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter most recently set by showRestaurants.
                Restaurant restaurant = restaurantListAdapter.getItem(position);
                restaurantListPresenter.navigateToRestaurant(restaurant.getId());
            }
        });

        // Called only after every listener is attached, so anything the presenter reports finds
        // the views already wired.
        restaurantListPresenter.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The presenter is told of resume and stop in step with the activity's own lifecycle.
        restaurantListPresenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        restaurantListPresenter.onStop();
    }

    @Override
    public void showRestaurants(List<Restaurant> restaurants) {
        // Each result list gets a new adapter, built with the current order type, which replaces
        // the old adapter instead of updating it.
        restaurantListAdapter = new RestaurantListAdapter(this, restaurants, orderType);
        restaurantList.setAdapter(restaurantListAdapter);

        // Ends the pull-to-refresh spinner once data arrives; the check leaves a load that was not
        // started by a pull alone.
        if (restaurantsRefreshLayout.isRefreshing()) {
            restaurantsRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showRestaurantsQuantity(int quantity) {
        availableRestaurantTextView.setVisibility(View.VISIBLE);
        // For example, a quantity of 12 shows "12 Restaurants Available"; the label is made
        // visible when a count is shown.
        availableRestaurantTextView.setText(String.format("%d Restaurants Available", quantity));
    }

    @OnClick(R.id.open_now_button)
    public void onOpenButtonClick() {
        // The colour is chosen from the state before the flip. If open-now was on, it turns off
        // and the text goes white; if it was off, it turns on and the text goes orange.
        if (openNow) {
            openNowButton.setTextColor(Color.WHITE);
        }
        else {
            openNowButton.setTextColor(getResources().getColor(R.color.orange));
        }

        openNow = !openNow;

        // Re-filters with the new flag plus the current search text and sort order.
        restaurantListPresenter.filter(searchText, restaurantOrder, orderType, openNow);
    }

    private void changeTabsFont(final TabLayout tabLayout) {
        // Relies on the TabLayout's first child being a container that holds one view group per
        // tab, in tab order. Every TextView inside a tab gets the bold font from the font cache.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(FontCache.getTypeface("ZonaPro-Bold.otf", this));
                }
            }
        }

        // Index 1 is the DISTANCE tab's view, the second tab added in initUI.
        ViewGroup distanceTabView = (ViewGroup) vg.getChildAt(1);

        // Replaces the tab view's own click handling. Tapping it selects the distance tab only
        // when the presenter has a location; otherwise it shows the location-unavailable snackbar
        // and leaves the sort order unchanged.
        distanceTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (restaurantListPresenter.getAvailableLocation() != null) {
                    tabLayout.getTabAt(1).select();
                }
                else {
                    showNoLocationAvailableInfo();
                }
            }
        });
    }

    @Override
    public void showError(String error) {
        // Snackbars are anchored on the root view bound to the screen layout.
        Snackbar.make(screen, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        restaurantsProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        restaurantsProgressBar.setVisibility(View.GONE);
    }

    public void showNoLocationAvailableInfo() {
        Snackbar.make(screen, "Location unavailable ", Snackbar.LENGTH_LONG).show();
    }

}
