/*
 * Shows a restaurant's menu as an expandable list of category sections and opens the item the user
 * picks. onCreate builds a RestaurantMenuPresenter from the restaurant id in the arguments.
 * onCreateView binds the views and then calls the presenter's onCreate, which can drive this
 * fragment through the RestaurantMenuView methods showLoading, showMenu and hideLoading. showMenu
 * builds the adapter with an OnMenuItemSelected listener, which starts either the price picker or
 * the item screen. The context comes from newInstance and again from onAttach.
 */
package com.ixtevex.oper.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.Model.ParentObject;
import com.ixtevex.oper.MenuItemActivity;
import com.ixtevex.oper.MenuPriceActivity;
import com.ixtevex.oper.R;
import com.ixtevex.oper.adapter.ExpandableMenuAdapter;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.MenuItem;
import com.ixtevex.oper.domain.Restaurant;
import com.ixtevex.oper.listener.MenuItemListener;
import com.ixtevex.oper.presenter.RestaurantMenuPresenter;
import com.ixtevex.oper.repository.MenuService;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.RestaurantService;
import com.ixtevex.oper.view.RestaurantMenuView;

import java.util.List;

public class RestaurantMenuFragment extends BaseFragment implements RestaurantMenuView {

    private Context context;
    private int restaurantId;
    private RestaurantMenuPresenter menuPresenter;
    private Restaurant restaurant;

    @Bind(R.id.menu_progress_bar) ProgressBar menuProgressBar;
    @Bind(R.id.menu_list) RecyclerView menuList;

    private ExpandableMenuAdapter menuAdapter;

    /**
     * The restaurant id goes into the arguments, so it is kept when the fragment is recreated; the
     * context is kept only in a field.
     */
    public static RestaurantMenuFragment newInstance(Context context, int restaurantId) {
        RestaurantMenuFragment restaurantMenuFragment = new RestaurantMenuFragment();

        Bundle arguments = new Bundle();
        arguments.putInt(Constants.RESTAURANT_ID, restaurantId);
        restaurantMenuFragment.setArguments(arguments);
        restaurantMenuFragment.setContext(context);

        return restaurantMenuFragment;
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
        MenuService menuService = new MenuService(getOperApplication().getAppVersion());
        UserService userService = new UserService();
        // The presenter gets this fragment as its view, together with the services and the
        // restaurant id it needs.
        this.menuPresenter = new RestaurantMenuPresenter(this, menuService, userService, restaurantId);

        RestaurantService restaurantService = new RestaurantService(getOperApplication().getAppVersion());
        restaurant = restaurantService.getRestaurant(restaurantId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.restaurant_menu_fragment, container, false);
        ButterKnife.bind(this, view);

        // The layout manager is set before the presenter starts, so the list can lay out whatever
        // adapter showMenu attaches.
        menuList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Runs after ButterKnife.bind, because the view methods use the bound progress bar and
        // list.
        menuPresenter.onCreate();

        return view;
    }

    @Override
    public void showMenu(List<ParentObject> categorySections) {
        // Each call replaces any earlier adapter, and taps on menu items reach OnMenuItemSelected.
        menuAdapter = new ExpandableMenuAdapter(context, categorySections, new OnMenuItemSelected());
        // The expand_icon view of each parent row is animated with the library's default duration.
        // Tapping the row itself also expands it.
        menuAdapter.setCustomParentAnimationViewId(R.id.expand_icon);
        menuAdapter.setParentClickableViewAnimationDefaultDuration();
        menuAdapter.setParentAndIconExpandOnClick(true);

        menuList.setAdapter(menuAdapter);
    }

    @Override
    public void showLoading() {
        menuProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        menuProgressBar.setVisibility(View.GONE);
        // hideLoading also makes the list visible, so a list hidden in the layout appears once
        // loading ends.
        menuList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void hideError() {

    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * This is an inner, non-static class, so it can use the fragment's context and restaurantId
     * and call startActivity.
     */
    public class OnMenuItemSelected implements MenuItemListener {

        @Override
        public void onMenuItem(MenuItem menuItem) {
            // With more than one price, the user first picks a price. Otherwise the item opens
            // directly with the id of its only price; an item without a price does not open.
            if (menuItem.getPrices() != null
                    && menuItem.getPrices().size() > 1) {
                Intent menuPrices = new Intent(context, MenuPriceActivity.class);
                // The price screen gets the menu item and restaurant ids but no price id, because
                // the price is chosen there.
                menuPrices.putExtra(Constants.MENU_ID, menuItem.getId());
                menuPrices.putExtra(Constants.RESTAURANT_ID, restaurantId);
                startActivity(menuPrices);
            } else if (menuItem.getPrices() != null && !menuItem.getPrices().isEmpty()) {
                Intent menuDetail = new Intent(context, MenuItemActivity.class);
                menuDetail.putExtra(Constants.MENU_ID, menuItem.getId());
                menuDetail.putExtra(Constants.RESTAURANT_ID, restaurantId);
                // Example: an item whose only price has id 7 opens with PRICE_ID 7.
                menuDetail.putExtra(Constants.PRICE_ID, menuItem.getPrices().get(0).getId());
                startActivity(menuDetail);
            }
        }
    }
}
