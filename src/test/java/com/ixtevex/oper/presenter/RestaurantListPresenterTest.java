/*
 * Before each test, moves the default time zone so that local time falls in the noon hour, then
 * stores three restaurants through RestaurantService with hours written in that zone's offset. One
 * test drives a started RestaurantActivity for takeout and for delivery and reads names, counts
 * and lock icons from its list. The other test wires a RestaurantListPresenter to a view that
 * records names, and checks that a location fix keeps the distance order. restoreZone puts the
 * zone back after each test.
 */
package com.ixtevex.oper.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.oper.JobTest;
import com.ixtevex.oper.R;
import com.ixtevex.oper.RestaurantActivity;
import com.ixtevex.oper.domain.OrderType;
import com.ixtevex.oper.domain.Restaurant;
import com.ixtevex.oper.domain.RestaurantOrder;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.CartService;
import com.ixtevex.oper.service.LocationService;
import com.ixtevex.oper.service.RestaurantService;
import com.ixtevex.oper.util.RestaurantUtils;
import com.ixtevex.oper.view.RestaurantListView;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The restaurant list's filters (order type, text, open now), its sort orders and the dimming of
 * closed restaurants, on restaurants stored as a fetched list is.
 */
public class RestaurantListPresenterTest extends JobTest {

  /**
   * The zone in force before the test, restored after it so that later tests are not shifted.
   */
  private TimeZone savedZone;

  /**
   * Moves the default zone to where it is now between noon and 1 pm, and stores three restaurants
   * whose hours today are 11:00-15:00 (open) or 15:00-16:00 (closed) there.
   */
  @Before
  public void storeRestaurants() {
    signIn();
    savedZone = TimeZone.getDefault();
    // At 17:xx UTC, hours is -5 and the zone becomes GMT-05:00, where it is 12:xx; at 03:xx UTC it
    // is GMT+09:00. The range runs from 12 - 23 = -11 to 12 - 0 = +12.
    int hours = 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
    TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hours)));
    // The formatter is built after setDefault, so the day name is today's in the new zone, which
    // can differ from today's in UTC.
    String day = "{day: '" + new SimpleDateFormat("EEEE", Locale.US).format(new java.util.Date()) + "', ";
    // Times carry the zone's own offset, for example '11:00-0500', so 11:00-15:00 contains the
    // current noon hour and 15:00-16:00 does not.
    String open = "[" + day + String.format("openTime1: '11:00%+03d00', closeTime1: '15:00%+03d00'}]", hours, hours);
    String closed = "[" + day + String.format("openTime1: '15:00%+03d00', closeTime1: '16:00%+03d00'}]", hours, hours);
    // Gson reads this single-quoted JSON leniently. Restaurant 1 offers pickup (open) and delivery
    // (closed), 2 offers pickup only (closed), and 3 offers dine-in only (open).
    List<Restaurant> restaurants = new Gson().fromJson("["
        + "{id: 1, name: 'apple Bowl', searchDescription: 'apple bowl salads', latitude: 40.0, longtitude: -83.0,"
        + " pickup: true, delivery: true, pickupHours: " + open + ", deliveryHours: " + closed + "},"
        + "{id: 2, name: 'Beta Grill', searchDescription: 'beta grill burgers', latitude: 39.9, longtitude: -83.0,"
        + " pickup: true, pickupHours: " + closed + "},"
        + "{id: 3, name: 'Gamma Diner', searchDescription: 'gamma diner', dineIn: true, dineinHours: " + open + "}]",
        new TypeToken<List<Restaurant>>() {}.getType());
    new RestaurantService("1.0").saveToDatabase(restaurants);
    // Polls until all three rows read back, so no test starts on a partly written table.
    waitUntil(() -> new RestaurantService("1.0").getRestaurants().size() == 3);
  }

  @After
  public void restoreZone() {
    TimeZone.setDefault(savedZone);
  }

  @Test
  public void listFiltersByTypeTextAndOpenNowAndDimsTheClosed() {
    // Takeout lists the two pickup restaurants but not the dine-in one.
    RestaurantActivity takeOut = list(OrderType.TAKEOUT);
    assertEquals(Arrays.asList("apple Bowl", "Beta Grill"), names(takeOut));
    assertEquals("2 Restaurants Available", text(takeOut, R.id.available_restaurant));
    // Row 0 is open, so its lock is hidden; row 1 is closed, so it shows the lock and its name at
    // half alpha.
    assertEquals(View.INVISIBLE, row(takeOut, 0).findViewById(R.id.restaurant_lock).getVisibility());
    assertEquals(View.VISIBLE, row(takeOut, 1).findViewById(R.id.restaurant_lock).getVisibility());
    assertEquals(0.5f, row(takeOut, 1).findViewById(R.id.restaurant_name).getAlpha(), 0.001f);

    // Turning on open now drops the closed Beta Grill.
    click(takeOut.findViewById(R.id.open_now_button));
    assertEquals(Arrays.asList("apple Bowl"), names(takeOut));
    ((EditText) takeOut.findViewById(R.id.search_text)).setText("GRILL");
    // Beta Grill matches "GRILL" despite the case but is closed, so with open now on nothing
    // shows.
    assertEquals(Collections.emptyList(), names(takeOut));
    // A second click turns open now off while keeping the search text, which then finds Beta
    // Grill.
    click(takeOut.findViewById(R.id.open_now_button));
    assertEquals(Arrays.asList("Beta Grill"), names(takeOut));

    // Only restaurant 1 delivers, and its delivery hours are the closed 15:00-16:00 ones, so it is
    // listed with a lock and open now empties the list.
    RestaurantActivity delivery = list(OrderType.DELIVERY);
    assertEquals(Arrays.asList("apple Bowl"), names(delivery));
    assertEquals(View.VISIBLE, row(delivery, 0).findViewById(R.id.restaurant_lock).getVisibility());
    click(delivery.findViewById(R.id.open_now_button));
    assertEquals(Collections.emptyList(), names(delivery));
  }

  /** A new location fix recomputes the distances but keeps the order the user chose. */
  @Test
  public void aLocationFixKeepsTheDistanceOrder() {
    // The fix is at Beta Grill's own point; apple Bowl lies 0.1 degree of latitude north, so
    // distance order puts Beta Grill first.
    setHostLocation(39.9, -83.0);
    LocationService locationService = new LocationService(RuntimeEnvironment.getApplication());
    Names view = new Names();
    RestaurantListPresenter presenter = new RestaurantListPresenter();
    presenter.setRestaurantListView(view);
    presenter.setRestaurantService(new RestaurantService("1.0"));
    presenter.setUserService(new UserService());
    presenter.setCartService(CartService.getInstance());
    presenter.setLocationService(locationService);
    presenter.setRestaurantUtils(new RestaurantUtils());
    presenter.onCreate();
    idle();

    presenter.filter(null, RestaurantOrder.DISTANCE, OrderType.TAKEOUT, false);
    assertEquals(Arrays.asList("Beta Grill", "apple Bowl"), view.names);
    // A new fix arrives, and the list must come out in the same order.
    locationService.onConnected(null);
    assertEquals(Arrays.asList("Beta Grill", "apple Bowl"), view.names);
  }

  private static RestaurantActivity list(OrderType orderType) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestaurantActivity.class);
    // The order type travels as the ORDER_TYPE extra.
    return start(RestaurantActivity.class, intent.putExtra("ORDER_TYPE", orderType));
  }

  private static View row(RestaurantActivity activity, int position) {
    // getChildAt indexes the views currently laid out, so a position counts from the first visible
    // row.
    return ((AbsListView) activity.findViewById(R.id.restaurants_list)).getChildAt(position);
  }

  /** The list as the presenter shows it, by name. */
  private static class Names implements RestaurantListView {
    /**
     * Null until the presenter first calls showRestaurants; each call replaces the list.
     */
    List<String> names;

    @Override
    public void showRestaurants(List<Restaurant> restaurants) {
      names = new ArrayList<>();
      for (Restaurant restaurant : restaurants) {
        names.add(restaurant.getName());
      }
    }

    /**
     * The other view calls are not recorded.
     */
    @Override
    public void showRestaurantsQuantity(int quantity) {
    }

    @Override
    public void showOrderLayout(int itemCount) {
    }

    @Override
    public void hideOrderLayout() {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
  }
}
