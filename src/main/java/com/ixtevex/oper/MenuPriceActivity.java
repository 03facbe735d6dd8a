/*
 * Lists the prices of one menu item and opens MenuItemActivity for the price the user taps.
 * onCreate loads the item by the id in the launching intent and sets up the toolbar presenter.
 * initUI fills in the name and price list from that item, so the query must have run before
 * initUI. The item and restaurant ids are kept in fields so the click listener can pass them on.
 */
package com.ixtevex.oper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtevex.oper.adapter.PriceAdapter;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.MenuItem;
import com.ixtevex.oper.domain.Price;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.ToolbarPresenter;
import com.ixtevex.oper.repository.UserService;
import com.raizlabs.android.dbflow.sql.language.Select;

public class MenuPriceActivity extends ToolbarActivity {
    private MenuItem menuItem;
    private int menuItemId;
    private int restaurantId;

    @Bind(R.id.menu_item_name)
    TextView menuItemNameTextView;

    @Bind(R.id.prices_list)
    ListView priceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_price_item);
        menuItemId = getIntent().getIntExtra(Constants.MENU_ID, 0);
        restaurantId = getIntent().getIntExtra(Constants.RESTAURANT_ID, 0);
        // Returns the item matching the menu id, which defaults to 0 when the extra is missing.
        this.menuItem = new Select().from(MenuItem.class).byIds(this.menuItemId).querySingle();

        UserService userService = new UserService();
        ScreenNavigator screenNavigator = new ScreenNavigator(this);

        ToolbarPresenter toolbarPresenter = new ToolbarPresenter();
        toolbarPresenter.setToolbarView(this);
        toolbarPresenter.setUserService(userService);
        toolbarPresenter.setScreenNavigator(screenNavigator);

        setToolbarPresenter(toolbarPresenter);
    }

    @Override
    public void initUI() {
        super.initUI();
        menuItemNameTextView.setText(menuItem.getName());

        // The adapter is final so the listener can read the tapped price from it by position.
        final PriceAdapter priceAdapter = new PriceAdapter(this, menuItem);
        priceList.setAdapter(priceAdapter);
        priceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Price price = priceAdapter.getItem(position);
                // Only the menu, restaurant and price ids are sent. With no EDIT flag and no
                // modifier arrays, MenuItemActivity opens in add mode with null modifier arrays.
                Intent intent = new Intent(MenuPriceActivity.this, MenuItemActivity.class);
                intent.putExtra(Constants.MENU_ID, menuItemId);
                intent.putExtra(Constants.RESTAURANT_ID, restaurantId);
                intent.putExtra(Constants.PRICE_ID, price.getId());
                startActivity(intent);
            }
        });
    }
}
