/*
 * Shows one menu item at a chosen price and lets the user pick modifiers, a quantity and a special
 * instruction before adding the item to the cart or editing an existing cart entry. onCreate reads
 * the item, price, edit flag and preselected modifier ids from the launching intent, loads the
 * item from the database and hands everything to a MenuItemPresenter. initUI then starts the
 * presenter, which calls back into the MenuItemView methods here to fill in the name, quantity,
 * modifier list and buttons. The quantity buttons push the new count to the presenter, and the
 * cart buttons pass it the instruction text.
 */
package com.ixtevex.oper;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.adapter.ExpandableMenuItemAdapter;
import com.ixtevex.oper.dialog.CartDialog;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.MenuItem;
import com.ixtevex.oper.domain.ModifierGroupSection;
import com.ixtevex.oper.domain.Price;
import com.ixtevex.oper.listener.CartListener;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.MenuItemPresenter;
import com.ixtevex.oper.presenter.ToolbarPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.CartService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.state.MenuItemStateService;
import com.ixtevex.oper.validator.MenuItemValidator;
import com.ixtevex.oper.view.MenuItemView;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class MenuItemActivity extends ToolbarActivity implements MenuItemView {
    private MenuItemPresenter menuItemPresenter;
    private ExpandableMenuItemAdapter expandableMenuItemAdapter;

    @Bind(R.id.menu_item_name)
    TextView menuItemNameTextView;

    @Bind(R.id.add_to_cart_button)
    Button addToCartButton;

    @Bind(R.id.edit_cart_layout)
    View editCartLayout;

    @Bind(R.id.modifier_list)
    RecyclerView modifierList;

    @Bind(R.id.item_quantity)
    TextView itemQuantity;

    @Bind(R.id.item_quantity_decrease)
    ImageButton itemQuantityDecreaseButton;

    @Bind(R.id.special_instruction)
    EditText specialInstruction;

    @Bind(R.id.special_instruction_layout)
    View specialInstructionLayout;

    /**
     * Shared by addToCart and onUpdateCart: the first tap on either button only reveals the
     * instruction box and sets this flag, and every later tap submits. Nothing shown here sets it
     * back to false.
     */
    private boolean specialInstructionShowed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_item);

        // Missing extras fall back to false or 0. MenuPriceActivity sends no EDIT flag, so items
        // opened from the price list start in add mode.
        boolean editMode = getIntent().getBooleanExtra(Constants.EDIT, false);
        int restaurantId = getIntent().getIntExtra(Constants.RESTAURANT_ID, 0);
        int menuItemId = getIntent().getIntExtra(Constants.MENU_ID, 0);
        int priceId = getIntent().getIntExtra(Constants.PRICE_ID, 0);

        // Looks the item up by primary key, then searches its price list for the price id passed
        // in.
        MenuItem menuItem = new Select().from(MenuItem.class).byIds(menuItemId).querySingle();
        Price price = getPrice(priceId, menuItem.getPrices());

        // getIntArrayExtra returns null when the extra is absent, as when this screen is launched
        // from MenuPriceActivity, so the presenter can receive null arrays here.
        int[] modifierIds = getIntent().getIntArrayExtra(Constants.MODIFIER_IDS);
        int[] modifierGroupIds = getIntent().getIntArrayExtra(Constants.MODIFIER_GROUP_IDS);

        CartService cartService = CartService.getInstance();
        MenuItemStateService menuItemStateService = MenuItemStateService.getInstance();
        MenuItemValidator menuItemValidator = new MenuItemValidator();
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        StringService stringService = new StringService(this);
        UserService userService = new UserService();

        ToolbarPresenter toolbarPresenter = new ToolbarPresenter();
        toolbarPresenter.setToolbarView(this);
        toolbarPresenter.setUserService(userService);
        toolbarPresenter.setScreenNavigator(screenNavigator);

        setToolbarPresenter(toolbarPresenter);

        // The presenter must be fully configured here, because initUI calls its onCreate, which
        // works from these settings.
        menuItemPresenter = new MenuItemPresenter();
        menuItemPresenter.setMenuItemView(this);
        menuItemPresenter.setCartService(cartService);
        menuItemPresenter.setMenuItemStateService(menuItemStateService);
        menuItemPresenter.setMenuItemValidator(menuItemValidator);
        menuItemPresenter.setScreenNavigator(screenNavigator);
        menuItemPresenter.setStringService(stringService);
        menuItemPresenter.setEditMode(editMode);
        menuItemPresenter.setRestaurantId(restaurantId);
        menuItemPresenter.setMenuItem(menuItem);
        menuItemPresenter.setPrice(price);
        menuItemPresenter.setModifierIds(modifierIds);
        menuItemPresenter.setModifierGroupIds(modifierGroupIds);
    }

    @Override
    public void initUI() {
        super.initUI();
        menuItemPresenter.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        menuItemPresenter.onResume();
        // The adapter set by showItemModifiers is asked to redraw after the presenter's onResume,
        // so the modifier rows show the presenter's current state.
        modifierList.getAdapter().notifyDataSetChanged();
    }

    @OnClick(R.id.add_to_cart_button)
    public void addToCart() {
        // Adding takes two steps: the first tap shows the special instruction box, and the second
        // sends its text, which is an empty string if nothing was typed.
        if (!specialInstructionShowed) {
            specialInstructionLayout.setVisibility(View.VISIBLE);
            specialInstructionShowed = true;
        }
        else {
            menuItemPresenter.addToCart(specialInstruction.getText().toString());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter's onStop is tied to onPause, so it runs each time the screen leaves the
        // foreground.
        menuItemPresenter.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        boolean rs;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Both branches go back the same way; the only difference is a log line when no
                // parent activity is declared for this screen.
                if (getParentActivityIntent() == null) {
                    Log.i("OPER", "You have forgotten to specify the parentActivityName in the AndroidManifest!");
                    onBackPressed();
                } else {
                    onBackPressed();
                }

                rs = true;
                break;
            default:
                rs = super.onOptionsItemSelected(item);
                break;
        }

        return rs;
    }

    /**
     * A linear search that returns the first price whose id matches, or null when none does, for
     * example when the PRICE_ID extra was missing, defaulted to 0, and no price has id 0.
     */
    private Price getPrice(int priceId, List<Price> prices) {
        Price rs = null;
        for (Price price : prices) {
            if (price.getId() == priceId) {
                rs = price;
                break;
            }
        }

        return rs;
    }

    @OnClick(R.id.item_quantity_decrease)
    public void decreaseItemQuantity() {
        // The count is read back from the TextView, so it must hold a plain integer. In this class
        // it is only ever written with Integer.toString values, by showMenuItem and the two
        // quantity handlers.
        int quantity = Integer.parseInt(itemQuantity.getText().toString());
        // The quantity never drops below 1: at 2 a tap gives 1 and disables the button, and at 1 a
        // tap does nothing.
        if (quantity > 1) {
            quantity--;
            itemQuantity.setText(Integer.toString(quantity));
            menuItemPresenter.setQuantity(quantity);
            if (quantity == 1) {
                itemQuantityDecreaseButton.setEnabled(false);
            }
        }
    }

    @OnClick(R.id.item_quantity_increase)
    public void increaseItemQuantity() {
        int quantity = Integer.parseInt(itemQuantity.getText().toString());
        // There is no upper limit here. Going from 1 to 2 is the one step that re-enables the
        // decrease button.
        quantity++;
        itemQuantity.setText(Integer.toString(quantity));
        menuItemPresenter.setQuantity(quantity);
        if (quantity == 2) {
            itemQuantityDecreaseButton.setEnabled(true);
        }
    }

    @OnClick(R.id.remove_from_cart_button)
    public void onRemoveItem(View v) {
        menuItemPresenter.removeCartItem();
    }

    @OnClick(R.id.update_cart_button)
    public void onUpdateCart() {
        if (!specialInstructionShowed) {
            specialInstructionLayout.setVisibility(View.VISIBLE);
            specialInstructionShowed = true;
        }
        else {
            // Same two-step pattern as addToCart, but the text goes to updateCartItem for the
            // existing cart entry.
            menuItemPresenter.updateCartItem(specialInstruction.getText().toString());

        }
    }

    @Override
    public void showMenuItem(String menuItemName, int quantity) {
        menuItemNameTextView.setText(menuItemName);
        itemQuantity.setText(Integer.toString(quantity));
    }

    @Override
    public void showItemModifiers(List<ModifierGroupSection> modifierGroupSections) {
        // A new adapter is built on each call and given the presenter, so the modifier rows can
        // report choices to it.
        expandableMenuItemAdapter = new ExpandableMenuItemAdapter(this, modifierGroupSections, this.menuItemPresenter);
        modifierList.setAdapter(expandableMenuItemAdapter);
        modifierList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void showEditButtons() {
        // INVISIBLE rather than GONE keeps each hidden control's layout space while the add button
        // and the edit layout swap places.
        addToCartButton.setVisibility(View.INVISIBLE);
        editCartLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEditButtons() {
        addToCartButton.setVisibility(View.VISIBLE);
        editCartLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void enableAddToCartButton(boolean enabled) {
        addToCartButton.setEnabled(enabled);
    }

    @Override
    public void showClearCartDialog() {
        CartDialog cartDialog = new CartDialog(this);
        // Clearing the cart retries addToCart. If the instruction box is already showing, this
        // submits again with the current text; otherwise it only reveals the box. Cancel leaves
        // the cart as it is.
        cartDialog.setCartListener(new CartListener() {
            @Override
            public void onClearCart() {
                menuItemPresenter.clearCart();
                addToCart();
            }

            @Override
            public void onCancel() {

            }
        });
        cartDialog.show();
    }
}
