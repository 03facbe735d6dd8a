/*
 * Shows one restaurant's menu: its name, street and address above a tab strip and a pager of menu
 * pages. onCreate reads the restaurant id from the launching intent, loads that restaurant and
 * sets up the toolbar presenter. initUI then fills the header and pager from the stored
 * restaurant, so the load in onCreate must come first. Each resume shows or hides the order bar
 * based on the cart's item count.
 */
package com.ixtevex.oper;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtevex.oper.adapter.RestaurantViewPagerAdapter;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.Restaurant;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.ToolbarPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.CartService;
import com.ixtevex.oper.service.RestaurantService;
import com.ixtevex.oper.util.FontCache;
import com.ixtevex.oper.view.OrderLayoutView;

public class MenuActivity extends CartActivity implements OrderLayoutView{

    @Bind(R.id.restaurant_viewpager)
    ViewPager restaurantViewPager;

    @Bind(R.id.restaurant_viewpager_tab)
    TabLayout restaurantTab;

    @Bind(R.id.restaurant_name)
    TextView restaurantNameTextView;

    @Bind(R.id.restaurant_street)
    TextView restaurantStreetTextView;

    @Bind(R.id.restaurant_address)
    TextView restaurantAddressTextView;

    private int restaurantId;

    private Restaurant restaurant;

    private CartService cartService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // Defaults to 0 when the launching intent carries no restaurant id.
        restaurantId = getIntent().getIntExtra(Constants.RESTAURANT_ID, 0);


        UserService userService = new UserService();
        RestaurantService restaurantRepository = new RestaurantService(getOperApplication().getAppVersion());
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        // Stored in a field because initUI reads its name, street, address and passes it to the
        // pager adapter.
        restaurant = restaurantRepository.getRestaurant(restaurantId);

        // Obtained through getInstance rather than built here, so onResume reads the cart held by
        // that instance.
        cartService = CartService.getInstance();

        ToolbarPresenter toolbarPresenter = new ToolbarPresenter();
        toolbarPresenter.setToolbarView(this);
        toolbarPresenter.setUserService(userService);
        toolbarPresenter.setScreenNavigator(screenNavigator);
        setToolbarPresenter(toolbarPresenter);
    }

    @Override
    public void initUI() {
        super.initUI();
        restaurantNameTextView.setText(restaurant.getName());
        restaurantStreetTextView.setText(restaurant.getStreet());
        restaurantAddressTextView.setText(restaurant.getAddress());
        RestaurantViewPagerAdapter adapter = new RestaurantViewPagerAdapter(getSupportFragmentManager(), this, restaurant);
        restaurantViewPager.setAdapter(adapter);
        // The tabs are created from the adapter by this call, so changeTabsFont must run after it.
        restaurantTab.setupWithViewPager(restaurantViewPager);

        changeTabsFont();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so that returning from another screen updates the bar; for
        // example, a count of 3 shows the bar with 3, and 0 hides it.
        if(cartService.getCart().getCartItemCount() != 0){
            showOrderLayout(cartService.getCart().getCartItemCount());
        } else {
            hideOrderLayout();
        }
    }

    private void changeTabsFont(){
        // The TabLayout's first child is the strip that holds one ViewGroup per tab; in each tab,
        // only the TextView children get the bold font, and other children are left unchanged.
        ViewGroup vg = (ViewGroup) restaurantTab.getChildAt(0);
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
    }
}
