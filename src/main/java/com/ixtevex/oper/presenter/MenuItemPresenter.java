/*
 * Drives one menu-item screen: it loads the modifier groups to show, keeps the add-to-cart button
 * in step with validation, and turns the selections held in MenuItemStateService into a CartItem.
 * Nested modifier levels open as new screens that carry parallel arrays of chosen group and
 * modifier ids. Those arrays form the string prefix under which each level's selection state is
 * stored and read back. Dependencies, the price, the menu item and the path arrays are injected
 * through setters and must be set before onCreate. The next flag links onNextModifierLevel with
 * onStop, so shared selection state survives moving deeper but is cleared when the top level
 * stops.
 */
package com.ixtevex.oper.presenter;

import android.text.TextUtils;

import com.ixtevex.oper.cart.Cart;
import com.ixtevex.oper.cart.CartItem;
import com.ixtevex.oper.cart.CartModifier;
import com.ixtevex.oper.cart.CartModifierGroup;
import com.ixtevex.oper.domain.MenuItem;
import com.ixtevex.oper.domain.Modifier;
import com.ixtevex.oper.domain.ModifierGroup;
import com.ixtevex.oper.domain.ModifierGroupSection;
import com.ixtevex.oper.domain.Price;
import com.ixtevex.oper.service.CartService;
import com.ixtevex.oper.state.CheckBoxState;
import com.ixtevex.oper.state.HalfToppingState;
import com.ixtevex.oper.state.MenuItemStateService;
import com.ixtevex.oper.state.QuantityState;
import com.ixtevex.oper.state.RadioState;
import com.ixtevex.oper.validator.MenuItemValidator;
import com.ixtevex.oper.view.MenuItemView;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

public class MenuItemPresenter extends BasePresenter {

    private MenuItemView menuItemView;
    private CartService cartService;
    private MenuItemStateService menuItemStateService;
    private MenuItemValidator menuItemValidator;
    private int restaurantId;
    private MenuItem menuItem;
    private Price price;
    /**
     * Set when a deeper modifier level is opened and reset in onResume; onStop reads it to keep
     * the shared selection state while navigating down.
     */
    private boolean next = false;
    /**
     * When true, onCreate reloads state from the cart and addToCart skips the menu navigation, so
     * updateCartItem can route to the order screen.
     */
    private boolean editMode;
    /**
     * Parallel path arrays: index i pairs group modifierGroupIds[i] with its chosen modifier
     * modifierIds[i]; both are null on the top level. getStateKey loops over modifierGroupIds'
     * length and indexes modifierIds with it, so the arrays must be the same length.
     */
    private int[] modifierIds;
    private int[] modifierGroupIds;
    /**
     * Last entries of the path arrays, filled in onCreate on nested levels.
     */
    private int parentModifierId, patentModifierGroupId;
    /**
     * Parent modifier of this level, loaded by id in onCreate; while null, the price's own groups
     * are shown.
     */
    private Modifier modifier;

    public MenuItemView getMenuItemView() {
        return menuItemView;
    }

    public void setMenuItemView(MenuItemView menuItemView) {
        this.menuItemView = menuItemView;
    }

    public CartService getCartService() {
        return cartService;
    }

    public void setCartService(CartService cartService) {
        this.cartService = cartService;
    }

    public MenuItemStateService getMenuItemStateService() {
        return menuItemStateService;
    }

    public void setMenuItemStateService(MenuItemStateService menuItemStateService) {
        this.menuItemStateService = menuItemStateService;
    }

    public MenuItemValidator getMenuItemValidator() {
        return menuItemValidator;
    }

    public void setMenuItemValidator(MenuItemValidator menuItemValidator) {
        this.menuItemValidator = menuItemValidator;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void onCreate() {


        // In edit mode the top level rebuilds the selection state from the cart item stored under
        // this price id before any modifiers are shown; nested levels keep the state as it is.
        if (editMode) {
            // Only the top level (no path) rebuilds state, and it needs getCart() to be non-null
            // here.
            if (modifierIds == null) {
                CartItem cartItem = cartService.getCart()
                        .getCartItem(price.getId());
                menuItemStateService.createStateFromCartItem(cartItem);
            }
            menuItemView.showEditButtons();
        } else {
            menuItemView.hideEditButtons();
        }

        // On a nested level the last path entry is the modifier whose child groups this screen
        // shows; DBFlow's Select loads it by id as a single row.
        if (modifierIds != null && modifierGroupIds != null) {
            parentModifierId = modifierIds[modifierIds.length - 1];
            patentModifierGroupId = modifierGroupIds[modifierGroupIds.length - 1];
            modifier = new Select()
                    .from(Modifier.class)
                    .byIds(parentModifierId)
                    .querySingle();
        }

        List<ModifierGroupSection> modifierGroupSections = new ArrayList<ModifierGroupSection>();
        List<ModifierGroup> modifierGroups;
        // If the parent lookup found nothing, this falls back to the price's groups, as on the top
        // level.
        if (modifier != null) {
            modifierGroups = modifier.getModifierGroups();
        } else {
            modifierGroups = price.getModifierGroups();
        }
        for (ModifierGroup mg : modifierGroups) {
            modifierGroupSections.add(new ModifierGroupSection(mg));
        }
        menuItemView.showItemModifiers(modifierGroupSections);
    }

    @Override
    public void onResume() {
        // Returning to this screen means any deeper level has closed, so the flag is cleared
        // before the next onStop.
        next = false;
        menuItemView.showMenuItem(menuItem.getName(), menuItemStateService.getQuantity());
        // The button follows the validator's verdict on the current selections for this price.
        menuItemView.enableAddToCartButton(menuItemValidator.isValid(price));
    }

    @Override
    public void onStop() {
        // Clears the singleton state only on the top level (empty key), and only when the stop was
        // not caused by opening a nested level; nested levels never clear it.
        if (TextUtils.isEmpty(getStateKey())
                && !next) {
            MenuItemStateService.getInstance()
                    .clear();
        }
    }

    public void setQuantity(int quantity) {
        menuItemStateService.setQuantity(quantity);
    }

    public void addToCart(String specialInstruction) {
        Cart cart = cartService.getCart();

        // Adds when there is no cart, when the cart has no restaurant yet, or when it belongs to
        // this restaurant; any other existing cart leads to the clear-cart dialog instead.
        if (cart != null && cart.getRestaurantId() == null
                || (cart == null || cart.getRestaurantId() == restaurantId)) {

            // With no cart yet, a new one is started for this item.
            if (cart == null) {
                cart = new Cart();
                cartService.setCart(cart);
            }
            // Claims an unowned cart for this restaurant; when the cart already has this
            // restaurant, the value is unchanged.
            cart.setRestaurantId(restaurantId);

            CartItem cartItem = new CartItem();
            cartItem.setItemName(menuItem.getName());
            cartItem.setItemPrice(price.getPrice());
            cartItem.setPriceId(price.getId());
            cartItem.setMenuItemId(menuItem.getId());
            cartItem.setRestaurantId(restaurantId);
            // Quantity comes from the shared state, set through setQuantity.
            cartItem.setQuantity(menuItemStateService.getQuantity());
            cartItem.setSpecialInstructions(specialInstruction);

            cart.getCartItems()
                    .add(cartItem);

            // Only the price's top-level groups are walked here; nested groups are reached by
            // recursion in getCartModifierGroup, starting from the empty key.
            for (ModifierGroup modifierGroup : price.getModifierGroups()) {
                CartModifierGroup cartModifierGroup = getCartModifierGroup(modifierGroup, "");
                cartItem.getModifierGroups()
                        .add(cartModifierGroup);
            }

            // Order details are reset because the cart contents changed. An edit goes on to the
            // order screen from updateCartItem instead of the menu.
            cartService.setOrderDetails(null);
            if (!editMode) {
                getScreenNavigator().navigateToMenuActivity(menuItem.getId(),
                        restaurantId, price.getId());
            }
        } else {
            if (cart.getRestaurantId() != restaurantId) {
                menuItemView.showClearCartDialog();
            }
        }
    }

    /**
     * Removes the item stored under this price id, resets order details because the cart changed,
     * and opens the order screen.
     */
    public void removeCartItem() {
        cartService.getCart()
                .removeCartItem(price.getId());
        cartService.setOrderDetails(null);
        getScreenNavigator().navigateToOrderActivity(menuItem.getId(),
                restaurantId, price.getId());
    }

    /**
     * Replaces the stored item: the old entry under this price id is dropped, then addToCart
     * rebuilds it from current state. Edit mode suppresses addToCart's menu navigation, so only
     * the order screen is opened.
     */
    public void updateCartItem(String specialInstruction) {
        cartService.getCart()
                .removeCartItem(price.getId());
        addToCart(specialInstruction);
        getScreenNavigator().navigateToOrderActivity(menuItem.getId(),
                restaurantId, price.getId());
    }

    /**
     * Called after a selection changes to refresh the button's enabled state.
     */
    public void validate() {
        menuItemView.enableAddToCartButton(menuItemValidator.isValid(price));
    }

    /**
     * Builds the cart form of one modifier group from the state stored under stateKey plus the
     * group id. It recurses into each chosen modifier's child groups, extending the key with ':' +
     * modifier id + ':'. Example: top-level group 5 with modifier 12 chosen reads key "5", and its
     * child group 7 reads "5:12:7", matching getStateKey's "5:12:" prefix on that nested screen.
     * When no state exists, the group comes back empty, without id or type, and the caller still
     * adds it.
     */
    private CartModifierGroup getCartModifierGroup(ModifierGroup modifierGroup, String stateKey) {
        CartModifierGroup cartModifierGroup = new CartModifierGroup();
        // Radio and select groups hold a single chosen modifier.
        if ("radio".equals(modifierGroup.getType())
                || "select".equals(modifierGroup.getType())) {
            RadioState radioState = MenuItemStateService.getInstance()
                    .getRadioState(stateKey + modifierGroup.getId());
            if (radioState != null) {
                Modifier modifier = getModifier(modifierGroup, radioState.getModifierId());
                CartModifier cartModifier = new CartModifier();
                cartModifier.setModifierId(radioState.getModifierId());
                // The chosen id must be among this group's modifiers, since getModifier's result
                // is used directly.
                cartModifier.setPrice(modifier.getMainPrice());
                cartModifier.setName(modifier.getName());
                if (modifier.getModifierGroups() != null) {
                    for (ModifierGroup mg : modifier.getModifierGroups()) {
                        String groupState = stateKey + modifierGroup.getId() + ":" + modifier.getId() + ":";
                        CartModifierGroup cmg = getCartModifierGroup(mg, groupState);
                        cartModifier.getCartModifierGroupList()
                                .add(cmg);
                    }
                }

                cartModifierGroup.setModifierGroupId(modifierGroup.getId());
                cartModifierGroup.setType(modifierGroup.getType());
                cartModifierGroup.getCartModifiers()
                        .add(cartModifier);
            }

        } else if ("checkbox".equals(modifierGroup.getType())) {
            CheckBoxState checkBoxState = MenuItemStateService.getInstance()
                    .getCheckBoxState(stateKey + modifierGroup.getId());
            if (checkBoxState != null) {
                cartModifierGroup.setModifierGroupId(modifierGroup.getId());
                cartModifierGroup.setType(modifierGroup.getType());
                for (Integer modifierId : checkBoxState.getSelectedModifiers()) {
                    Modifier modifier = getModifier(modifierGroup, modifierId);
                    CartModifier cartModifier = new CartModifier();
                    cartModifier.setModifierId(modifierId);
                    cartModifier.setPrice(modifier.getMainPrice());
                    cartModifier.setName(modifier.getName());
                    if (modifier.getModifierGroups() != null) {
                        for (ModifierGroup mg : modifier.getModifierGroups()) {
                            String groupState = stateKey + modifierGroup.getId() + ":" + modifier.getId() + ":";
                            CartModifierGroup cmg = getCartModifierGroup(mg, groupState);
                            cartModifier.getCartModifierGroupList()
                                    .add(cmg);
                        }
                    }

                    cartModifierGroup.getCartModifiers()
                            .add(cartModifier);
                }
            }
        } else if ("quantity".equals(modifierGroup.getType())) {
            // Works like the checkbox branch, plus a per-modifier count taken from the state.
            QuantityState quantityState = MenuItemStateService.getInstance()
                    .getQuantityState(stateKey + modifierGroup.getId());
            if (quantityState != null) {
                cartModifierGroup.setModifierGroupId(modifierGroup.getId());
                cartModifierGroup.setType(modifierGroup.getType());
                for (Integer modifierId : quantityState.getSelectedModifiers()) {
                    Modifier modifier = getModifier(modifierGroup, modifierId);
                    CartModifier cartModifier = new CartModifier();
                    cartModifier.setModifierId(modifierId);
                    cartModifier.setQuantity(quantityState.getQuantity(modifierId));
                    cartModifier.setPrice(modifier.getMainPrice());
                    cartModifier.setName(modifier.getName());
                    if (modifier.getModifierGroups() != null) {
                        for (ModifierGroup mg : modifier.getModifierGroups()) {
                            String groupState = stateKey + modifierGroup.getId() + ":" + modifier.getId() + ":";
                            CartModifierGroup cmg = getCartModifierGroup(mg, groupState);
                            cartModifier.getCartModifierGroupList()
                                    .add(cmg);
                        }
                    }
                    cartModifierGroup.getCartModifiers()
                            .add(cartModifier);
                }
            }
        } else if ("half_topping".equals(modifierGroup.getType())) {
            HalfToppingState halfToppingState = MenuItemStateService.getInstance()
                    .getHalfToppingState(stateKey + modifierGroup.getId());
            if (halfToppingState != null) {
                cartModifierGroup.setModifierGroupId(modifierGroup.getId());
                cartModifierGroup.setType(modifierGroup.getType());
                for (Integer modifierId : halfToppingState.getSelectedModifiers()) {
                    Modifier modifier = getModifier(modifierGroup, modifierId);
                    CartModifier cartModifier = new CartModifier();
                    cartModifier.setModifierId(modifierId);
                    cartModifier.setHalfToppingType(halfToppingState.getHalfToppingType(modifierId));
                    cartModifier.setName(modifier.getName());
                    // The chosen side picks which of the modifier's left, right or whole prices is
                    // charged.
                    switch (halfToppingState.getHalfToppingType(modifierId)) {
                        case LEFT_SIDE:
                            cartModifier.setPrice(modifier.getLeftPrice());
                            break;
                        case RIGHT_SIDE:
                            cartModifier.setPrice(modifier.getRightPrice());
                            break;
                        case WHOLE_SIDE:
                            cartModifier.setPrice(modifier.getWholePrice());
                            break;
                    }
                    if (modifier.getModifierGroups() != null) {
                        for (ModifierGroup mg : modifier.getModifierGroups()) {
                            String groupState = stateKey + modifierGroup.getId() + ":" + modifier.getId() + ":";
                            CartModifierGroup cmg = getCartModifierGroup(mg, groupState);
                            cartModifier.getCartModifierGroupList()
                                    .add(cmg);
                        }
                    }
                    cartModifierGroup.getCartModifiers()
                            .add(cartModifier);
                }
            }
        }
        return cartModifierGroup;
    }


    /**
     * Linear search of the group's modifiers by id; returns null when none matches.
     */
    private Modifier getModifier(ModifierGroup modifierGroup, int modifierId) {
        for (Modifier modifier : modifierGroup.getModifiers()) {
            if (modifier.getId() == modifierId) {
                return modifier;
            }
        }
        return null;
    }

    /**
     * Builds this level's state prefix from the path, one "group:modifier:" pair per level; groups
     * {5,7} with modifiers {12,30} give "5:12:7:30:". The key is empty on the top level, which is
     * how onStop recognises it.
     */
    public String getStateKey() {
        StringBuilder key = new StringBuilder();

        if (modifierIds != null && modifierGroupIds != null) {
            for (int i = 0; i < modifierGroupIds.length; i++) {
                key.append(modifierGroupIds[i])
                        .append(":")
                        .append(modifierIds[i])
                        .append(":");
            }
        }
        return key.toString();
    }

    /**
     * Opens the child level for modifier m in group mg by copying the current path and appending
     * the pair: {12}/{5} plus group 7, modifier 30 becomes {12,30}/{5,7}. The top level starts
     * from fresh one-element arrays. Setting next keeps the shared state from being cleared when
     * this screen stops.
     */
    public void onNextModifierLevel(ModifierGroup mg, Modifier m) {

        int[] newModifierIds;
        int[] newModifierGroupIds;

        if (modifierIds != null && modifierGroupIds != null) {
            newModifierIds = new int[modifierIds.length + 1];
            newModifierGroupIds = new int[modifierGroupIds.length + 1];
            // Copied element by element so this screen's own arrays stay unchanged.
            for (int i = 0; i < modifierIds.length; i++) {
                newModifierIds[i] = modifierIds[i];
            }
            for (int i = 0; i < modifierGroupIds.length; i++) {
                newModifierGroupIds[i] = modifierGroupIds[i];
            }
        } else {
            newModifierIds = new int[1];
            newModifierGroupIds = new int[1];
        }
        newModifierIds[newModifierIds.length - 1] = m.getId();
        newModifierGroupIds[newModifierGroupIds.length - 1] = mg.getId();

        next = true;
        getScreenNavigator().navigateToMenuItemActivity(menuItem.getId(),
                restaurantId, price.getId(), newModifierIds, newModifierGroupIds, editMode);
    }

    public int[] getModifierIds() {
        return modifierIds;
    }

    public void setModifierIds(int[] modifierIds) {
        this.modifierIds = modifierIds;
    }

    public int[] getModifierGroupIds() {
        return modifierGroupIds;
    }

    public void setModifierGroupIds(int[] modifierGroupIds) {
        this.modifierGroupIds = modifierGroupIds;
    }

    public void clearCart(){
        cartService.setCart(new Cart());
    }
}
