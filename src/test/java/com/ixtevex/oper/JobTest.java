package com.ixtevex.oper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtevex.oper.domain.Modifier;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.repository.UserService;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import oper.server.OperServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the job tests: one stand-in server for the whole run, started before Robolectric creates
 * OperApplication, and the waiting that the app's Retrofit callbacks on the main looper need.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

  private static final AtomicInteger USERS = new AtomicInteger();

  protected static OperServer server;

  @BeforeClass
  public static void startServer() {
    if (server == null) {
      server = OperServer.start();
    }
  }

  /** Runs the main looper until the condition holds; fails after ten seconds. */
  protected static void waitUntil(BooleanSupplier condition) {
    long deadline = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < deadline);
      idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Clicks as a user does; the idle lets ButterKnife's debounce accept the next click. */
  protected static void click(View view) {
    assertTrue("disabled: " + view, view.isEnabled());
    view.performClick();
    idle();
  }

  protected static <T extends Activity> T start(Class<T> activity) {
    return Robolectric.buildActivity(activity).setup().get();
  }

  protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
    return Robolectric.buildActivity(activity, intent).setup().get();
  }

  /** The next activity the given one started, or null. */
  protected static Intent next(Activity activity) {
    return shadowOf(activity).getNextStartedActivity();
  }

  /** Waits for the next activity started after the given one and starts it. */
  protected static <T extends Activity> T open(Activity from, Class<T> type) {
    Intent[] intent = new Intent[1];
    waitUntil(() -> (intent[0] = next(from)) != null);
    assertEquals(type.getName(), intent[0].getComponent().getClassName());
    return start(type, intent[0]);
  }

  /** A new account on the server whose token is stored as the app's signed-in user. */
  protected static String signIn() {
    String email = "user" + USERS.incrementAndGet() + "." + System.nanoTime() + "@example.com";
    JsonObject reply = post("v1/register", "firstName=Anna&lastName=Smith&email=" + email
        + "&phone=555" + (1000000 + USERS.get()) + "&password=secret1&gender=Female"
        + "&birthDate=09/07/1990&appVersion=1.0");
    User user = new User();
    user.setAccessToken(reply.get("accessToken").getAsString());
    new UserService().saveUser(user);
    return email;
  }

  /** A form POST to the stand-in server, as the test's own set-up, not through the app. */
  protected static JsonObject post(String path, String form) {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(form.getBytes(StandardCharsets.UTF_8));
      }
      try (InputStreamReader in = new InputStreamReader(connection.getResponseCode() < 400
          ? connection.getInputStream() : connection.getErrorStream(), StandardCharsets.UTF_8)) {
        return new JsonParser().parse(in).getAsJsonObject();
      }
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }

  protected static String encode(String value) {
    try {
      return URLEncoder.encode(value, "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }

  protected static String accessToken() {
    return new UserService().getUser().getAccessToken();
  }

  /** Credits the signed-in user's balance with a promo code. */
  protected static void promo(String code) {
    post("v1/promotions", "code=" + code + "&accessToken=" + accessToken());
  }

  /** Begins a payment of the signed-in user; gives its token. */
  protected static String beginPayment(String value) {
    return post("v1/account/operations", "value=" + value + "&redeem=0&accessToken="
        + accessToken()).get("token").getAsString();
  }

  /** Saves a card through the processor's hosted form, as a browser submits it. */
  protected static void addCard(String number) {
    submit(server.url() + "v1/cards/initialize", "accessToken=" + accessToken()
        + "&cardHolderName=Anna+Smith&cardNumber=" + number + "&expiry=12/39&cvv=123");
  }

  /** Posts a form, following redirects as a browser does; gives the URL it lands on. */
  protected static String submit(String action, String form) {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(action).openConnection();
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      try (OutputStream out = connection.getOutputStream()) {
        out.write(form.getBytes(StandardCharsets.UTF_8));
      }
      assertEquals(200, connection.getResponseCode());
      return connection.getURL().toString();
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }

  /** The signed-in user's cards on the server. */
  protected static JsonArray cards() {
    return fetch("v1/cards/").getAsJsonArray();
  }

  /** A GET of the signed-in user's data from the stand-in server. */
  protected static JsonElement fetch(String path) {
    try {
      URL url = new URL(server.url() + path + "?accessToken=" + accessToken());
      try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
        return new JsonParser().parse(in);
      }
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }

  /** Gives the host's GPS a fix at the place, as a device's last known location. */
  protected static void setHostLocation(double latitude, double longitude) {
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    location.setTime(System.currentTimeMillis());
    LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.LOCATION_SERVICE);
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    shadowOf(manager).simulateLocation(location);
  }

  /**
   * Waits until a fetched menu is stored. The tables are saved one after another in the background,
   * the modifiers' links queued right behind the modifiers: a save queued once these show runs after them.
   */
  protected static void waitUntilMenuStored() {
    waitUntil(() -> !new Select().from(Modifier.class).queryList().isEmpty());
    AtomicBoolean stored = new AtomicBoolean();
    SaveModelTransaction<Modifier> last = new SaveModelTransaction<>(ProcessModelInfo.withModels(new ArrayList<Modifier>()));
    last.setChangeListener((current, total, model) -> stored.set(true));
    TransactionManager.getInstance().addTransaction(last);
    waitUntil(stored::get);
  }

  protected static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  protected static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  protected static TextView find(Activity activity, String text) {
    return find(activity.getWindow().getDecorView(), text);
  }

  /** The first shown TextView reading the text, spaces around it aside. */
  protected static TextView find(View view, String text) {
    if (view == null || view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The names the restaurant list shows, top down. */
  protected static List<String> names(Activity activity) {
    idle();
    AbsListView list = activity.findViewById(R.id.restaurants_list);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      names.add(((TextView) list.getChildAt(i).findViewById(R.id.restaurant_name)).getText().toString());
    }
    return names;
  }

  /**
   * A pull down as the layout hands it on: its refresh listener. (The layout calls it at the end
   * of the spinner's animation, which runs only as the screen is drawn, and this host draws none.)
   */
  protected static void pullDown(SwipeRefreshLayout layout) throws ReflectiveOperationException {
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
  }
}
