package com.ixtevex.oper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.repository.UserService;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import oper.server.OperServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
