/*
 * Drives the ordering screens end to end under Robolectric: search and order type, the restaurant
 * list, a restaurant's menu, item customisation, the cart and checkout with its tip. Screens are
 * not chained by the framework. next() yields the intent a screen tried to start, and the test
 * builds the target activity from it, pausing, resuming or destroying controllers to stand in for
 * going back. CartService and MenuItemStateService are singletons that carry state between
 * screens, and between tests too, so they are reset before each test. Data loaded from the server
 * is stored locally, and one test reads it back with a DBFlow query.
 */
package com.ixtevex.oper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixtevex.oper.adapter.MenuItemAdapter;
import com.ixtevex.oper.adapter.MenuItemDetailAdapter;
import com.ixtevex.oper.adapter.RestaurantViewPagerAdapter;
import com.ixtevex.oper.cart.Cart;
import com.ixtevex.oper.cart.CartItem;
import com.ixtevex.oper.domain.Hours;
import com.ixtevex.oper.domain.MenuItem;
import com.ixtevex.oper.domain.MenuItem$Table;
import com.ixtevex.oper.domain.OrderType;
import com.ixtevex.oper.domain.Price;
import com.ixtevex.oper.domain.TipValue;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.fragment.RestaurantMenuFragment;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.CartService;
import com.ixtevex.oper.state.MenuItemStateService;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * From search and the order type through the restaurant, its menu and the cart to a
 * confirmed order, against the stand-in server's restaurants and menus.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class OrderingJobsTest extends JobTest {

  @Before
  public void emptyCart() {
    // The singletons outlive a test, so the cart, order type, order details and item selections
    // from an earlier test would otherwise leak into this one.
    CartService cartService = CartService.getInstance();
    cartService.setCart(new Cart());
    cartService.setOrderType(null);
    cartService.setOrderDetails(null);
    // A tip of TEN is what the confirm tests expect: $1.00 on a $10.00 subtotal.
    cartService.setTip(TipValue.TEN);
    MenuItemStateService.getInstance().clear();
  }

  @Test
  public void searchFromHomeFiltersTheRestaurantsAndOpensOne() {
    signIn();
    // The host location is set here, and the "0.6 mi" distance and the distance sort below are
    // measured from this point.
    setHostLocation(39.9612, -82.9988);
    MainActivity main = start(MainActivity.class);
    ((EditText) main.findViewById(R.id.search_text)).setText("pizza");
    click(main.findViewById(R.id.search_button));

    SearchActivity search = start(SearchActivity.class, next(main));
    // Results load asynchronously, so the test waits for the count label before reading the list.
    waitUntil(() -> find(search, "1 Restaurants Available") != null);
    assertEquals(Arrays.asList("Mama Rosa's Pizzeria"), names(search));
    assertNotNull(find(search, "0.6 mi"));

    ((EditText) search.findViewById(R.id.search_text)).setText("");
    // The search text is cleared first, so that the second order-type tab alone decides the list,
    // which drops the pizzeria.
    selectTab(search, R.id.order_type_tab, 1);
    assertEquals(Arrays.asList("Green Bowl", "Sunrise Diner"), names(search));
    // The second sort tab reverses the two restaurants, ordering them by distance from the
    // location set above.
    selectTab(search, R.id.sort_type_tab, 1);
    assertEquals(Arrays.asList("Sunrise Diner", "Green Bowl"), names(search));

    tap(search, "Green Bowl");
    Intent restaurant = next(search);
    assertEquals(MenuActivity.class.getName(), restaurant.getComponent().getClassName());
    // The restaurant is handed on by its id alone, which is 3 for Green Bowl.
    assertEquals(3, restaurant.getIntExtra("restaurant_id", 0));
  }

  /** Without a location fix only the DISTANCE tab warns; DINE-IN is an order type. */
  @Test
  public void searchWithoutALocationStillOffersDineIn() {
    signIn();
    // An empty search_text extra lists all three restaurants. No location is set in this test.
    Intent intent = new Intent(app(), SearchActivity.class).putExtra("search_text", "");
    SearchActivity search = start(SearchActivity.class, intent);
    waitUntil(() -> find(search, "3 Restaurants Available") != null);

    selectTab(search, R.id.order_type_tab, 1);
    assertEquals(Arrays.asList("Green Bowl", "Sunrise Diner"), names(search));
    // Choosing an order type needs no location, so no warning appears until the distance sort is
    // chosen.
    assertNull(find(search, "Location unavailable"));

    selectTab(search, R.id.sort_type_tab, 1);
    assertNotNull(find(search, "Location unavailable"));
  }

  @Test
  public void orderTypeShowsTheDefaultAddressAndOpensTheListForTheType() {
    signIn();
    String token = accessToken();
    // The non-default address is posted first, so that the screen must pick the default by its
    // flag and not by order. post returns the parsed JSON, which carries the new id.
    post("v1/addresses", "accessToken=" + token + "&address1=" + encode("400 Oak Ave")
        + "&city=Columbus&state=OH&postalCode=43201&default=0");
    int home = post("v1/addresses", "accessToken=" + token + "&address1=" + encode("12 Main St")
        + "&city=Columbus&state=OH&postalCode=43215&default=1").get("id").getAsInt();
    OrderTypeActivity orderType = start(OrderTypeActivity.class);
    waitUntil(() -> find(orderType, "12 Main St") != null);
    assertNotNull(find(orderType, "Columbus, OH 43215"));
    // Showing the default address also stores its id in CartService as the delivery address.
    assertEquals(home, CartService.getInstance().getDeliveryAddressId());

    click(orderType.findViewById(R.id.address_layout));
    // Tapping the address opens a picker dialog. Picking a row must close it and replace both
    // address lines on the screen.
    Dialog dialog = ShadowDialog.getLatestDialog();
    View list = dialog.getWindow().getDecorView();
    assertNotNull(find(list, "12 Main St"));
    assertNotNull(find(list, "Add address"));
    tap(find(list, "400 Oak Ave"));
    assertFalse(dialog.isShowing());
    // The first line is compared after trimming, so surrounding whitespace in the shown text does
    // not matter.
    assertEquals("400 Oak Ave", text(orderType, R.id.delivery_address1).trim());
    assertEquals("Columbus, OH 43201", text(orderType, R.id.delivery_address2));

    click(orderType.findViewById(R.id.take_out_button));
    Intent takeOut = next(orderType);
    assertEquals(RestaurantActivity.class.getName(), takeOut.getComponent().getClassName());
    assertEquals(OrderType.TAKEOUT, takeOut.getSerializableExtra("ORDER_TYPE"));
    click(orderType.findViewById(R.id.delivery_button));
    // Both buttons open the restaurant list with their OrderType as ORDER_TYPE. Delivery is also
    // kept in CartService.
    assertEquals(OrderType.DELIVERY, next(orderType).getSerializableExtra("ORDER_TYPE"));
    assertEquals(OrderType.DELIVERY, CartService.getInstance().getOrderType());
  }

  @Test
  public void restaurantListSearchesSortsAndShowsTheCartBar() {
    signIn();
    setHostLocation(39.9612, -82.9988);
    Intent intent = new Intent(app(), RestaurantActivity.class).putExtra("ORDER_TYPE", OrderType.DELIVERY);
    // The controller is kept so that a pause and resume can later make the screen re-read the
    // cart.
    ActivityController<RestaurantActivity> controller = Robolectric.buildActivity(RestaurantActivity.class, intent).setup();
    RestaurantActivity list = controller.get();
    waitUntil(() -> find(list, "2 Restaurants Available") != null);
    assertEquals(Arrays.asList("Mama Rosa's Pizzeria", "Sunrise Diner"), names(list));
    // The cart bar stays hidden while the cart is empty.
    assertEquals(View.GONE, list.findViewById(R.id.order_layout).getVisibility());

    selectTab(list, R.id.sort_type_tab, 1);
    assertEquals(Arrays.asList("Sunrise Diner", "Mama Rosa's Pizzeria"), names(list));
    ((EditText) list.findViewById(R.id.search_text)).setText("Pizza");
    // The search filter works on the current sort, so only the pizzeria remains after typing
    // "Pizza".
    assertEquals(Arrays.asList("Mama Rosa's Pizzeria"), names(list));

    CartService.getInstance().getCart().getCartItems().add(new CartItem());
    // The line is added behind the screen's back, so pause and resume are what bring the bar back
    // with a count of 1.
    controller.pause().resume();
    assertEquals("View cart(1)", text(list, R.id.view_cart_button));
    click(list.findViewById(R.id.view_cart_button));
    assertEquals(OrderActivity.class.getName(), next(list).getComponent().getClassName());
  }

  @Test
  public void restaurantScreenShowsMenuLocationHoursAndCoupons() {
    signIn();
    ActivityController<MenuActivity> controller = openMenu("Sunrise Diner");
    MenuActivity menu = controller.get();
    assertNotNull(find(menu, "120 N High St"));
    View menuTab = page(menu, 0);
    assertNotNull(find(menuTab, "Coffee"));
    // Categories start collapsed, and a category's items show only after it is tapped.
    assertNull(find(menuTab, "Latte"));
    tap(find(menuTab, "Coffee"));
    assertNotNull(find(menuTab, "Latte"));
    assertNotNull(find(menuTab, "$3.50"));

    // Here the map tab's view is a TextView that names the marker with coordinates to six
    // decimals.
    assertTrue(((TextView) page(menu, 1)).getText().toString()
        .contains("Marker: Sunrise Diner at 39.964000, -83.000700"));

    ListAdapter hours = ((StickyListHeadersListView) page(menu, 2).findViewById(R.id.hours_list)).getAdapter();
    List<String> types = new ArrayList<>();
    // Collects the distinct hour types in the order they first appear. The 35 rows must cover
    // these five types in this order.
    for (int i = 0; i < hours.getCount(); i++) {
      String type = ((Hours) hours.getItem(i)).getType();
      if (!types.contains(type)) {
        types.add(type);
      }
    }
    assertEquals(35, hours.getCount());
    assertEquals(Arrays.asList("BUSINESS", "PICKUP", "CURBSIDE", "DINEIN", "DELIVERY"), types);

    assertNotNull(find(page(menu, 3), "This restaurant has no coupons."));

    // Recreated on the map tab, the pager's restored tabs still show and open items.
    page(menu, 1);
    MenuActivity again = controller.recreate().get();
    assertTrue(((TextView) page(again, 1)).getText().toString().contains("Marker: Sunrise Diner"));
    View restored = page(again, 0);
    waitUntil(() -> find(restored, "Coffee") != null);
    tap(find(restored, "Coffee"));
    tap(find(restored, "Latte"));
    assertEquals(MenuPriceActivity.class.getName(), next(again).getComponent().getClassName());
    // An item without a price does not open.
    fragment(again, RestaurantMenuFragment.class).new OnMenuItemSelected().onMenuItem(new MenuItem());
    assertNull(next(again));
  }

  @Test
  public void anItemWithSeveralSizesAsksForTheSizeFirst() {
    signIn();
    MenuActivity menu = openMenu("Mama Rosa's Pizzeria").get();
    tap(menu, "Pizza");
    tap(menu, "Margherita");
    Intent sizes = next(menu);
    // Margherita has several sizes, so the next screen is the size list and not the item screen.
    assertEquals(MenuPriceActivity.class.getName(), sizes.getComponent().getClassName());

    MenuPriceActivity price = start(MenuPriceActivity.class, sizes);
    assertNotNull(find(price, "12 inch"));
    assertNotNull(find(price, "$15.0"));
    tap(price, "16 inch");
    Intent item = next(price);
    assertEquals(MenuItemActivity.class.getName(), item.getComponent().getClassName());
    // Picking 16 inch passes that size's price id, 2112, to the item screen.
    assertEquals(2112, item.getIntExtra("price_id", 0));

    tap(menu, "Garlic Knots");
    // Garlic Knots has a single price, so it skips the size list and passes price id 2121 straight
    // on.
    assertEquals(2121, next(menu).getIntExtra("price_id", 0));
  }

  @Test
  public void customiseAnItemAndAddItToTheCart() {
    signIn();
    MenuActivity menu = openMenu("Sunrise Diner").get();
    ActivityController<MenuItemActivity> controller = openItem(menu, "Breakfast", "Two Egg Breakfast");
    MenuItemActivity item = controller.get();
    View add = item.findViewById(R.id.add_to_cart_button);
    assertFalse(add.isEnabled());
    choose(item, "Eggs", "Fried");
    assertFalse(add.isEnabled());
    choose(item, "Toast", "Rye");
    // Add stays disabled until both Eggs and Toast have a choice. Add-ons is not needed for it.
    assertTrue(add.isEnabled());
    choose(item, "Add-ons", "Bacon");

    click(item.findViewById(R.id.item_quantity_increase));
    click(item.findViewById(R.id.item_quantity_decrease));
    assertEquals("1", text(item, R.id.item_quantity));
    // The decrease button takes the quantity from 2 back to 1 and is then disabled. The next
    // increase leaves the quantity at 2.
    assertFalse(item.findViewById(R.id.item_quantity_decrease).isEnabled());
    click(item.findViewById(R.id.item_quantity_increase));

    click(add);
    assertEquals(View.VISIBLE, item.findViewById(R.id.special_instruction_layout).getVisibility());
    // The first tap on Add only reveals the instructions field, so the cart is still empty.
    assertEquals(0, CartService.getInstance().getCart().getCartItemCount());
    ((EditText) item.findViewById(R.id.special_instruction)).setText("No salt");
    CartService.getInstance().setCart(null); // with no cart held, the add starts one
    click(add);

    CartItem line = CartService.getInstance().getCart().getCartItems().get(0);
    assertEquals(2, line.getQuantity());
    // 24 is the line for quantity 2 at $12.00 each, the same $12.00 the cart shows for this item
    // with Bacon.
    assertEquals(24f, line.getItemPrice(), 0.001f);
    assertEquals("With: Fried | Rye | Bacon", line.getSummaryDescription());
    assertEquals("Instructions: No salt", line.getSpecialInstructions());
    assertEquals(MenuActivity.class.getName(), next(item).getComponent().getClassName());
  }

  @Test
  public void aChoiceWithItsOwnGroupsOpensANestedLevel() {
    signIn();
    MenuActivity menu = openMenu("Mama Rosa's Pizzeria").get();
    tap(menu, "Pizza");
    tap(menu, "Margherita");
    MenuPriceActivity sizes = start(MenuPriceActivity.class, next(menu));
    tap(sizes, "12 inch");
    // The controller is kept so the screen can be paused while the nested level is open and
    // resumed after it.
    ActivityController<MenuItemActivity> top = Robolectric.buildActivity(MenuItemActivity.class, next(sizes)).setup();

    choose(top.get(), "Crust", "Stuffed");
    Intent nestedIntent = next(top.get());
    // Stuffed has groups of its own, so choosing it starts another item screen, with 2002 as the
    // first entry of modifier_id.
    assertEquals(2002, nestedIntent.getIntArrayExtra("modifier_id")[0]);
    top.pause();
    ActivityController<MenuItemActivity> nested = Robolectric.buildActivity(MenuItemActivity.class, nestedIntent).setup();
    assertNotNull(find(nested.get(), "Cheese in the crust"));
    assertFalse(nested.get().findViewById(R.id.add_to_cart_button).isEnabled());
    choose(nested.get(), "Cheese in the crust", "Cheddar");
    // The nested screen is closed before the top one resumes, as going back would do. The Cheddar
    // choice must still reach the line.
    nested.pause().stop().destroy();
    top.resume();

    addToCart(top);
    CartItem line = CartService.getInstance().getCart().getCartItems().get(0);
    // 11 for the 12 inch base, plus 2 for Stuffed and 0.5 for Cheddar.
    assertEquals(11f + 2f + 0.5f, line.getItemPrice(), 0.001f);
  }

  @Test
  public void anItemFromAnotherRestaurantAsksToClearTheCart() {
    signIn();
    ActivityController<MenuActivity> menu = openMenu("Mama Rosa's Pizzeria");
    Cart cart = CartService.getInstance().getCart();
    // Marks the cart as holding an item from restaurant 1, while the menu opened belongs to
    // restaurant 2.
    cart.setRestaurantId(1);
    cart.getCartItems().add(new CartItem());

    ActivityController<MenuItemActivity> soda = openItem(menu.get(), "Drinks", "Soda");
    click(soda.get().findViewById(R.id.add_to_cart_button));
    click(soda.get().findViewById(R.id.add_to_cart_button));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // The second tap meets the other restaurant's cart and asks first, so the cart still holds its
    // one line.
    assertEquals(1, cart.getCartItemCount());

    click(dialog.findViewById(R.id.ok_button));
    // Confirming replaces the cart object, so it is fetched again. It now belongs to restaurant 2
    // and holds only Soda.
    cart = CartService.getInstance().getCart();
    assertEquals(Integer.valueOf(2), cart.getRestaurantId());
    assertEquals(1, cart.getCartItemCount());
    assertEquals("Soda", cart.getCartItems().get(0).getItemName());
  }

  /** An edited line keeps its quantity and its "select" choice. */
  @Test
  public void editOrRemoveACartLine() {
    signIn();
    MenuActivity menu = openMenu("Sunrise Diner").get();
    ActivityController<MenuItemActivity> item = openItem(menu, "Breakfast", "Two Egg Breakfast");
    choose(item.get(), "Eggs", "Fried");
    choose(item.get(), "Toast", "Rye");
    click(item.get().findViewById(R.id.item_quantity_increase));
    click(item.get().findViewById(R.id.item_quantity_increase));
    // Two increases from 1 give quantity 3.
    addToCart(item);

    OrderActivity order = start(OrderActivity.class);
    tap(order, "Two Egg Breakfast");
    // Tapping a cart line opens the item screen in edit mode, with the update and remove buttons.
    ActivityController<MenuItemActivity> edit = Robolectric.buildActivity(MenuItemActivity.class, next(order)).setup();
    assertEquals(View.VISIBLE, edit.get().findViewById(R.id.edit_cart_layout).getVisibility());
    assertEquals("3", text(edit.get(), R.id.item_quantity));
    choose(edit.get(), "Eggs", "Poached");
    click(edit.get().findViewById(R.id.update_cart_button));
    // Update needs two taps, as Add does: one reveals the instructions field, the second updates
    // the line.
    click(edit.get().findViewById(R.id.update_cart_button));
    Intent back = next(edit.get());
    // data_set_changed in the returned intent tells the cart screen that its lines changed.
    assertTrue(back.getBooleanExtra("data_set_changed", false));
    edit.pause().stop().destroy();

    List<CartItem> lines = CartService.getInstance().getCart().getCartItems();
    assertEquals(1, lines.size());
    assertEquals(3, lines.get(0).getQuantity());
    assertTrue(lines.get(0).getSummaryDescription().startsWith("With: Poached | Rye"));
    // The edit keeps quantity 3, giving 3 × $10.00 = $30.00.
    assertEquals(30f, lines.get(0).getItemPrice(), 0.001f);

    ActivityController<OrderActivity> updated = Robolectric.buildActivity(OrderActivity.class, back).setup();
    tap(updated.get(), "Two Egg Breakfast");
    MenuItemActivity remove = start(MenuItemActivity.class, next(updated.get()));
    click(remove.findViewById(R.id.remove_from_cart_button));
    assertEquals(0, CartService.getInstance().getCart().getCartItemCount());
    assertEquals(OrderActivity.class.getName(), next(remove).getComponent().getClassName());
    // The total still shows the removed line until the screen resumes and recomputes it from the
    // list.
    assertEquals("$30.00", text(updated.get(), R.id.total_amount));
    updated.pause().resume(); // back on the cart, the total follows the list
    assertEquals("$0.00", text(updated.get(), R.id.total_amount));
  }

  /** The nested level of an edit must not bring back the line's old parent choice. */
  @Test
  public void editingANestedChoiceKeepsTheNewParentChoice() {
    signIn();
    MenuActivity menu = openMenu("Green Bowl").get();
    ActivityController<MenuItemActivity> item = openItem(menu, "Bowls", "Build Your Bowl");
    choose(item.get(), "Base", "Rice");
    choose(item.get(), "Protein", "Tofu");
    addToCart(item);

    OrderActivity order = start(OrderActivity.class);
    tap(order, "Build Your Bowl");
    ActivityController<MenuItemActivity> edit = Robolectric.buildActivity(MenuItemActivity.class, next(order)).setup();
    // In this bowl Chicken opens a nested Sauce level, which is handled like the nested crust
    // choice above.
    choose(edit.get(), "Protein", "Chicken");
    edit.pause();
    ActivityController<MenuItemActivity> sauce = Robolectric.buildActivity(MenuItemActivity.class, next(edit.get())).setup();
    choose(sauce.get(), "Sauce", "Teriyaki");
    sauce.pause().stop().destroy();
    edit.resume();
    click(edit.get().findViewById(R.id.update_cart_button));
    click(edit.get().findViewById(R.id.update_cart_button));

    CartItem line = CartService.getInstance().getCart().getCartItems().get(0);
    assertTrue(line.getSummaryDescription().startsWith("With: Rice | Chicken"));
    // The edited line must read Chicken and not the old Tofu, priced 10 for the bowl plus 2.5 for
    // the new choices.
    assertEquals(10f + 2.5f, line.getItemPrice(), 0.001f);
  }

  @Test
  public void cartListsItsLinesAndTotal() {
    signIn();
    ActivityController<MenuActivity> menu = openMenu("Sunrise Diner");
    ActivityController<MenuItemActivity> eggs = openItem(menu.get(), "Breakfast", "Two Egg Breakfast");
    choose(eggs.get(), "Eggs", "Fried");
    choose(eggs.get(), "Toast", "Rye");
    choose(eggs.get(), "Add-ons", "Bacon");
    addToCart(eggs);
    tap(menu.get(), "Coffee");
    tap(menu.get(), "Latte");
    MenuPriceActivity sizes = start(MenuPriceActivity.class, next(menu.get()));
    tap(sizes, "Large");
    ActivityController<MenuItemActivity> latte = Robolectric.buildActivity(MenuItemActivity.class, next(sizes)).setup();
    choose(latte.get(), "Milk", "Oat");
    choose(latte.get(), "Extras", "Espresso shot");
    // After choosing the extra, its increase button raises it to two shots, which the summary
    // shows as "2 Espresso shot".
    click(row(find(latte.get(), "Espresso shot")).findViewById(R.id.modifier_increase));
    addToCart(latte);
    // Pause and resume make the menu screen refresh its cart bar before it is clicked.
    menu.pause().resume();

    click(menu.get().findViewById(R.id.view_cart_button));
    OrderActivity order = start(OrderActivity.class, next(menu.get()));
    assertNotNull(find(order, "With: Fried | Rye | Bacon"));
    assertNotNull(find(order, "$12.00"));
    String summary = text(row(find(order, "Latte")), R.id.item_summary);
    assertTrue(summary, summary.contains("2 Espresso shot") && summary.contains("Oat"));
    assertNotNull(find(order, "$6.35"));
    // The cart total is the two lines added: $12.00 + $6.35 = $18.35.
    assertEquals("$18.35", text(order, R.id.total_amount));
    click(order.findViewById(R.id.checkout_button));
    assertEquals(OrderConfirmActivity.class.getName(), next(order).getComponent().getClassName());
  }

  @Test
  public void confirmVerifiesTheCartAndSubmitsItWithTheTip() {
    signIn();
    promo("WELCOME5");
    promo("SPRING10");
    UserService users = new UserService();
    User user = users.getUser();
    user.setRedeem(1f);
    // Redeem is set to 1, which shows as the -$1.00 rewards line below.
    users.saveUser(user);
    addTwoEggBreakfast();

    OrderConfirmActivity confirm = start(OrderConfirmActivity.class);
    waitUntil(() -> find(confirm, "$10.00") != null);
    assertEquals("$0.75", text(confirm, R.id.tax));
    assertEquals("$1.00", text(confirm, R.id.tip));
    assertEquals("$11.75", text(confirm, R.id.order_total));
    assertEquals("-$1.00", text(confirm, R.id.order_rewards));
    // $10.00 subtotal, $0.75 tax and $1.00 tip (10%) make $11.75. Taking away the $1.00 reward
    // leaves $10.75 due.
    assertEquals("$10.75", text(confirm, R.id.total_due));
    assertEquals("120 N High St", text(confirm, R.id.order_address_street));

    click(confirm.findViewById(R.id.twenty_percent_button));
    assertEquals("$2.00", text(confirm, R.id.tip));
    assertEquals("$12.75", text(confirm, R.id.order_total));
    // A 20% tip is $2.00, which raises both totals by $1.00.
    assertEquals("$11.75", text(confirm, R.id.total_due));

    click(confirm.findViewById(R.id.confirm_button));
    MainActivity main = open(confirm, MainActivity.class);
    waitUntil(() -> find(main, "$2.25") != null);
    // A submitted order empties the cart, so the restaurant list then hides the cart bar.
    assertTrue(CartService.getInstance().getCart().getCartItems().isEmpty());
    RestaurantActivity list = start(RestaurantActivity.class, new Intent(app(), RestaurantActivity.class).putExtra("ORDER_TYPE", OrderType.TAKEOUT));
    assertEquals(View.GONE, list.findViewById(R.id.order_layout).getVisibility());
  }

  @Test
  public void customTipFromTheKeypad() {
    signIn();
    addTwoEggBreakfast();
    OrderConfirmActivity confirm = start(OrderConfirmActivity.class);
    waitUntil(() -> find(confirm, "$10.00") != null);
    click(confirm.findViewById(R.id.other_button));
    Intent keypad = next(confirm);
    // TIP_REFERER names the confirm screen, so the keypad knows where to send its amount.
    assertEquals(OrderConfirmActivity.class.getName(), keypad.getStringExtra("TIP_REFERER"));

    TipActivity tip = start(TipActivity.class, keypad);
    assertFalse(tip.findViewById(R.id.set_button).isEnabled());
    for (int digit : new int[] {R.id.three, R.id.two, R.id.five}) {
      click(tip.findViewById(digit));
    }
    click(tip.findViewById(R.id.delete));
    click(tip.findViewById(R.id.five));
    // Digits fill from the right as cents. 3, 2, 5 is $3.25, delete leaves $0.32, and another 5
    // gives $3.25 again.
    assertEquals("$3.25", text(tip, R.id.amount));
    click(tip.findViewById(R.id.set_button));
    Intent back = next(tip);
    assertEquals(3.25f, back.getFloatExtra("TIP_AMOUNT", 0), 0.001f);

    CartService.getInstance().setOrderDetails(null); // the verify path keeps the custom tip too
    OrderConfirmActivity verified = start(OrderConfirmActivity.class, back);
    waitUntil(() -> find(verified, "$10.00") != null);
    assertEquals("$3.25", text(verified, R.id.tip));
    OrderConfirmActivity withTip = start(OrderConfirmActivity.class, back);
    assertEquals("$3.25", text(withTip, R.id.tip));
    // $10.00 + $0.75 tax + $3.25 tip = $14.00.
    assertEquals("$14.00", text(withTip, R.id.order_total));
    assertEquals("120 N High St", text(withTip, R.id.order_address_street));
  }

  /** A modifier group row handed back for another group shows that group's modifiers. */
  @Test
  public void aReusedModifierGroupRowShowsItsOwnGroup() {
    signIn();
    openMenu("Sunrise Diner");
    // Reads the stored item back through DBFlow. openMenu has already waited for the menu to be
    // stored.
    Price price = new Select().from(MenuItem.class).where(Condition.column(MenuItem$Table.NAME)
        .is("Two Egg Breakfast")).querySingle().getPrices().get(0);
    ViewGroup parent = new FrameLayout(app());
    for (BaseAdapter adapter : new BaseAdapter[] {new MenuItemAdapter(app(), price, null),
        new MenuItemDetailAdapter(app(), price.getModifierGroups(), null)}) {
      // Passing row 0's view as the convertView for position 1 forces a reused row. That row must
      // show the Toast group's modifiers and none of the Eggs group's.
      View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
      // Clicking the group header expands it, which is what makes the modifiers findable.
      click(((ViewGroup) row.findViewById(R.id.row)).getChildAt(0));
      assertNotNull(find(row, "Rye"));
      assertNull(find(row, "Fried"));
    }
  }

  /** The custom choice's -1 marker never reaches the money, on the cached or the verified path. */
  @Test
  public void theCustomTipMarkerNeverReachesTheMoney() {
    signIn();
    addTwoEggBreakfast();
    OrderConfirmActivity confirm = start(OrderConfirmActivity.class);
    waitUntil(() -> find(confirm, "$10.00") != null);
    CartService cartService = CartService.getInstance();
    // TIP_OTHER carries the -1 marker. Both the cached and the verified confirm paths must still
    // show the $1.00 (10%) tip.
    cartService.setTip(TipValue.OTHER);

    OrderConfirmActivity again = start(OrderConfirmActivity.class);
    assertEquals("$1.00", text(again, R.id.tip));
    assertEquals("$11.75", text(again, R.id.order_total));

    cartService.setTip(TipValue.OTHER);
    cartService.setOrderDetails(null);
    OrderConfirmActivity verified = start(OrderConfirmActivity.class);
    waitUntil(() -> find(verified, "$10.00") != null);
    assertEquals("$1.00", text(verified, R.id.tip));
  }

  // Set-up and screen helpers

  private static Context app() {
    return RuntimeEnvironment.getApplication();
  }

  /** Take-out on the order screen, then the restaurant's row; waits until its menu is stored. */
  private static ActivityController<MenuActivity> openMenu(String restaurant) {
    // The menu is reached as a user reaches it, through take-out and a tap on the list row.
    OrderTypeActivity orderType = start(OrderTypeActivity.class);
    click(orderType.findViewById(R.id.take_out_button));
    RestaurantActivity list = start(RestaurantActivity.class, next(orderType));
    waitUntil(() -> find(list, restaurant) != null);
    tap(list, restaurant);
    ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class, next(list)).setup();
    // Waits until the menu is stored, because later steps and queries read it from there.
    waitUntilMenuStored();
    return menu;
  }

  private static ActivityController<MenuItemActivity> openItem(MenuActivity menu, String category, String item) {
    tap(menu, category);
    tap(menu, item);
    // The controller is returned so callers can later pause, resume or destroy the item screen.
    return Robolectric.buildActivity(MenuItemActivity.class, next(menu)).setup();
  }

  /** Two Egg Breakfast with fried eggs and rye toast: $10.00 at Sunrise Diner, taken out. */
  private static void addTwoEggBreakfast() {
    ActivityController<MenuItemActivity> item = openItem(openMenu("Sunrise Diner").get(), "Breakfast", "Two Egg Breakfast");
    choose(item.get(), "Eggs", "Fried");
    choose(item.get(), "Toast", "Rye");
    addToCart(item);
  }

  /** The first tap shows the instructions field, the second adds; then the screen is left. */
  private static void addToCart(ActivityController<MenuItemActivity> item) {
    click(item.get().findViewById(R.id.add_to_cart_button));
    click(item.get().findViewById(R.id.add_to_cart_button));
    assertEquals(MenuActivity.class.getName(), next(item.get()).getComponent().getClassName());
    item.pause().stop().destroy();
  }

  /** Opens the group unless its modifiers show, then picks the modifier (its box, if it has one). */
  private static void choose(MenuItemActivity item, String group, String modifier) {
    // A modifier already visible means its group is open. Tapping the header again could close it.
    if (find(item, modifier) == null) {
      tap(item, group);
    }
    View row = row(find(item, modifier));
    View box = row.findViewById(R.id.modifier_checkbox);
    // A checkbox row is ticked, a counted row is increased, and any other row is clicked as a
    // whole.
    if (box != null) {
      click(box);
    } else if (row.findViewById(R.id.modifier_increase) != null) {
      click(row.findViewById(R.id.modifier_increase));
    } else {
      click(row);
    }
  }

  private static void selectTab(Activity activity, int tabs, int index) {
    TabLayout tabLayout = activity.findViewById(tabs);
    ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(index).performClick();
    idle();
  }

  /** The view of the restaurant screen's tab at the index, as the pager holds it (restored ones too). */
  private static View page(MenuActivity menu, int index) {
    ViewPager pager = menu.findViewById(R.id.restaurant_viewpager);
    pager.setCurrentItem(index);
    idle();
    // The adapter's getItem may build a fresh fragment, so only its class is used to find the
    // fragment the manager actually holds, including after a recreate.
    return fragment(menu, ((RestaurantViewPagerAdapter) pager.getAdapter()).getItem(index).getClass()).getView();
  }

  /** The screen's fragment of the type that its fragment manager holds. */
  private static <T extends Fragment> T fragment(MenuActivity menu, Class<T> type) {
    // Returns the first fragment of the type, or null if none is held.
    for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(fragment)) {
        return type.cast(fragment);
      }
    }
    return null;
  }

  /** The list row holding the view. */
  private static View row(View view) {
    // Climbs from the view until its parent is a RecyclerView or an AbsListView. The view must lie
    // inside such a list.
    while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView || view.getParent() instanceof AbsListView)) {
      view = (View) view.getParent();
    }
    return view;
  }

  private static void tap(Activity activity, String text) {
    TextView view = find(activity, text);
    // The searched text is the failure message, so a failed lookup names what was missing.
    assertNotNull(text, view);
    tap(view);
  }

  /** Taps the row holding the view, as a finger on the list does. */
  private static void tap(View view) {
    View row = row(view);
    // Rows of an AbsListView go through performItemClick with their position, so the list's item
    // listener fires. RecyclerView rows handle their own clicks.
    if (row.getParent() instanceof AbsListView) {
      AbsListView list = (AbsListView) row.getParent();
      list.performItemClick(row, list.getPositionForView(row), 0);
    } else {
      row.performClick();
    }
    idle();
  }
}
