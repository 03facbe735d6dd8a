/*
 * Drives the account flows end to end under Robolectric: start-up routing, log-in, sign-up,
 * password reset, the home screen with its drawer and ad pager, log-out, and the server's texts.
 * Each screen is started from the Intent the previous one issued, so the steps follow the app's
 * own navigation. Server replies arrive asynchronously, so each test waits with waitUntil before
 * asserting. Each test also makes its own email, using nanoTime, and its own phone, using the
 * shared counter, so accounts never clash.
 */
package com.ixtevex.oper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtevex.oper.domain.Ad;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.util.ImageCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The account screens from the app's start, against the stand-in server. */
public class AccountJobsTest extends JobTest {

  /**
   * Static, so it keeps rising across the tests of one run. For example, the first account() call
   * of a run gets phone 5552000001.
   */
  private static int accounts;

  /**
   * JUnit makes a new instance per test, so this stays null unless the test called home().
   */
  private ActivityController<MainActivity> home;

  /** Pausing the home screen stops its banner timer, which would go on posting to later tests. */
  @After
  public void leaveHome() {
    if (home != null) {
      home.pause();
    }
  }

  @Test
  public void resumeSession() {
    // A session already exists when the launcher starts. LoginActivity then forwards to
    // MainActivity and finishes without any input.
    signIn();
    LoginActivity login = launch();
    assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    assertTrue(login.isFinishing());
  }

  @Test
  public void logIn() {
    String email = account("555" + (2000000 + ++accounts));
    LoginActivity login = launch();
    type(login, R.id.email, email);
    type(login, R.id.password, "secret1");
    click(login.findViewById(R.id.sign_in));
    // Log-in replies asynchronously, so the test waits for the screen to finish before reading the
    // next Intent.
    waitUntil(login::isFinishing);

    assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    assertNotNull(new UserService().getUser().getAccessToken());
  }

  /** A wrong password shows the server's credentials message; empty fields its field errors, cleared once filled. */
  @Test
  public void logInErrors() {
    String email = account("555" + (2000000 + ++accounts));
    LoginActivity login = launch();
    type(login, R.id.email, email);
    type(login, R.id.password, "wrong");
    click(login.findViewById(R.id.sign_in));
    // The wait is on the snackbar text because the reply comes later. Afterwards the button must
    // be usable again and the screen must still be open.
    waitUntil(() -> "The email or password is not correct.".equals(snackbar(login)));
    assertTrue(login.findViewById(R.id.sign_in).isEnabled());
    assertFalse(login.isFinishing());

    type(login, R.id.email, "");
    type(login, R.id.password, "");
    click(login.findViewById(R.id.sign_in));
    waitUntil(() -> login.findViewById(R.id.sign_in).isEnabled());
    assertEquals("Please enter your email.", error(login, R.id.email));
    assertEquals("Please enter your password.", error(login, R.id.password));

    type(login, R.id.email, email);
    click(login.findViewById(R.id.sign_in));
    waitUntil(() -> login.findViewById(R.id.sign_in).isEnabled());
    assertNull(error(login, R.id.email));
    assertEquals("Please enter your password.", error(login, R.id.password));
    // None of the failed attempts stored a token.
    assertNull(new UserService().getUser().getAccessToken());
  }

  @Test
  public void signUp() {
    LoginActivity login = launch();
    click(login.findViewById(R.id.sign_up));
    SignUpActivity signUp = start(SignUpActivity.class, next(login));
    String email = "new" + System.nanoTime() + "@example.com";
    fillSignUp(signUp, email, "Female");
    click(signUp.findViewById(R.id.sign_up));
    waitUntil(() -> shadowOf(signUp).peekNextStartedActivity() != null);

    Intent back = next(signUp);
    assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
    // The new account's session is stored, so the log-in screen forwards straight to MainActivity.
    LoginActivity again = start(LoginActivity.class, back);
    assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    assertNotNull(new UserService().getUser().getAccessToken());

    // A second sign-up with the same email is refused only on the email field and starts no
    // screen.
    SignUpActivity taken = start(SignUpActivity.class);
    fillSignUp(taken, email, "Male");
    click(taken.findViewById(R.id.sign_up));
    waitUntil(() -> taken.findViewById(R.id.email).isEnabled());
    assertEquals("An account with this email already exists.", error(taken, R.id.email));
    assertNull(error(taken, R.id.first_name));
    assertNull(next(taken));
  }

  @Test
  public void terms() {
    SignUpActivity signUp = start(SignUpActivity.class);
    click(signUp.findViewById(R.id.terms));
    Intent terms = next(signUp);
    assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
    assertFalse(start(TermsActivity.class, terms).isFinishing());
  }

  /** The code the stand-in "texts" to the account's phone sets a new password and signs in. */
  @Test
  public void resetPassword() {
    String phone = "555" + (2000000 + ++accounts);
    String email = account(phone);
    LoginActivity login = launch();
    click(login.findViewById(R.id.forgot));
    ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, next(login));
    type(forgot, R.id.forgot_password_email, email);
    click(forgot.findViewById(R.id.forgot_password_next));
    waitUntil(() -> shadowOf(forgot).peekNextStartedActivity() != null);
    // The code is looked up by phone, which is why the phone is kept apart from the email. It is
    // read only once the next screen has started.
    String code = server.lastCode(phone);

    ForgotPasswordConfirmActivity confirm = start(ForgotPasswordConfirmActivity.class, next(forgot));
    // A wrong code, made by appending a digit to the real one, must fail on reset_code and start
    // nothing.
    type(confirm, R.id.reset_code, code + "1");
    type(confirm, R.id.new_password, "better2");
    type(confirm, R.id.repeat_password, "better2");
    click(confirm.findViewById(R.id.forgot_password_recover));
    waitUntil(() -> "The reset code is not correct.".equals(error(confirm, R.id.reset_code)));
    assertNull(next(confirm));

    type(confirm, R.id.reset_code, code);
    click(confirm.findViewById(R.id.forgot_password_recover));
    waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
    LoginActivity again = start(LoginActivity.class, next(confirm));
    assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    // Checks directly with the server that the new password now logs in.
    assertTrue(post("v1/login", "email=" + encode(email) + "&password=better2&appVersion=1.0").has("accessToken"));
  }

  @Test
  public void homeScreen() {
    String email = signIn();
    // After this promo code, the balance shows $5.00 and the rewards $0.00.
    promo("WELCOME5");
    MainActivity main = home();
    NavigationView drawer = (NavigationView) main.findViewById(R.id.navigation_view);
    TextView name = (TextView) drawer.getHeaderView(0).findViewById(R.id.drawer_username);
    // The profile loads asynchronously, so the drawer name is awaited before the other fields are
    // read.
    waitUntil(() -> "Anna Smith".equals(name.getText().toString()));
    assertEquals(email, text(drawer.getHeaderView(0), R.id.drawer_email));
    assertEquals("$5.00", text(main, R.id.balance_amount));
    assertEquals("$0.00", text(main, R.id.rewards_amount));
    assertEquals("09/07/1990", new UserService().getUser().getBirthDate());

    ImageView avatar = (ImageView) drawer.getHeaderView(0).findViewById(R.id.avatar);
    // The server's avatar is 128 px wide; the placeholder before it is not.
    waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
        && ((BitmapDrawable) avatar.getDrawable()).getBitmap() != null
        && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 128);

    // items and screens are parallel arrays: item i must open screen i, so add drawer entries to
    // both at the same index.
    int[] items = {R.id.drawer_addresses, R.id.drawer_add_card, R.id.drawer_free_food,
        R.id.drawer_promotions, R.id.drawer_support, R.id.drawer_settings};
    Class<?>[] screens = {AddressManagerActivity.class, CardsManagerActivity.class, FreeFoodActivity.class,
        PromotionsActivity.class, SupportActivity.class, SettingsActivity.class};
    for (int i = 0; i < items.length; i++) {
      drawer.getMenu().performIdentifierAction(items[i], 0);
      assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
    }
  }

  /**
   * Each listed ad is fetched at the pager's width, unless already cached under its token; the pager moves on by itself.
   * A broken download is not kept, and a changed list gets its own pages.
   */
  @Test
  public void ads() {
    signIn();
    // A 40-pixel-wide bitmap is cached under double-rewards beforehand. Its width of 40 later
    // shows that it was not fetched again.
    Bitmap cached = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    cached.compress(Bitmap.CompressFormat.PNG, 100, png);
    ImageCache cache = new ImageCache(RuntimeEnvironment.getApplication());
    cache.addBitmap("double-rewards", new ByteArrayInputStream(png.toByteArray()));
    // A download broken off midway is not taken as cached.
    cache.addBitmap("lunch-deal", new SequenceInputStream(new ByteArrayInputStream(png.toByteArray(), 0, 20),
        new InputStream() {
          @Override
          public int read() throws IOException {
            // Fails on the first read after the 20 good bytes.
            throw new IOException("connection reset");
          }
        }));
    assertFalse(cache.contains("lunch-deal"));

    MainActivity main = home();
    ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_default);
    // An item index of 1 shows the pager advanced without any swipe.
    waitUntil(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1);
    assertEquals(3, pager.getAdapter().getCount());
    waitUntil(() -> cache.contains("lunch-deal") && cache.contains("free-delivery"));
    assertTrue(pager.getWidth() > 0 && pager.getWidth() < 960);
    assertEquals(pager.getWidth(), cache.getBitmap("lunch-deal").getWidth());
    assertEquals(pager.getWidth(), cache.getBitmap("free-delivery").getWidth());
    // Still 40 wide, because the cached token was not downloaded again.
    assertEquals(40, cache.getBitmap("double-rewards").getWidth());

    // A changed list shows its own ads, not the pages made for the old list.
    List<Ad> changed = new ArrayList<>();
    for (String token : new String[] {"free-delivery", "lunch-deal", "double-rewards"}) {
      changed.add(new Gson().fromJson("{\"token\":\"" + token + "\"}", Ad.class));
    }
    main.showAds(changed);
    // Pages are created through the adapter's startUpdate, instantiateItem and finishUpdate
    // sequence. After the reorder, page 0 must carry free-delivery.
    pager.getAdapter().startUpdate(pager);
    Fragment first = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
    pager.getAdapter().finishUpdate(pager);
    assertEquals("free-delivery", ((Ad) first.getArguments().getParcelable("ad")).getToken());
  }

  @Test
  public void logOut() {
    signIn();
    MainActivity main = home();
    NavigationView drawer = (NavigationView) main.findViewById(R.id.navigation_view);
    drawer.getMenu().performIdentifierAction(R.id.drawer_logout, 0);
    // Runs the queued log-out work before the checks.
    idle();

    assertTrue(main.isFinishing());
    assertNull(new UserService().getUser().getAccessToken());
    Intent login = next(main);
    assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    // CLEAR_TOP closes the screens above any existing log-in screen.
    assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    LoginActivity shown = start(LoginActivity.class, login);
    assertFalse(shown.isFinishing());
    assertNull(next(shown));
  }

  /** Enabled only with all seven fields and the terms box; mismatched passwords show an error and send nothing. */
  @Test
  public void signUpRules() {
    SignUpActivity signUp = start(SignUpActivity.class);
    String email = "rules" + System.nanoTime() + "@example.com";
    fillSignUp(signUp, email, "Male");
    View button = signUp.findViewById(R.id.sign_up);
    assertTrue(button.isEnabled());
    // Clearing any one of these seven fields must disable the button, and restoring it must enable
    // it again.
    for (int id : new int[] {R.id.first_name, R.id.last_name, R.id.email, R.id.phone, R.id.password,
        R.id.gender, R.id.birth_date}) {
      EditText field = (EditText) signUp.findViewById(id);
      String kept = field.getText().toString();
      field.setText("");
      assertFalse(button.isEnabled());
      field.setText(kept);
      assertTrue(button.isEnabled());
    }
    click(signUp.findViewById(R.id.agree));
    assertFalse(button.isEnabled());
    click(signUp.findViewById(R.id.agree));

    type(signUp, R.id.repeat_password, "secret2");
    click(button);
    assertNotNull(error(signUp, R.id.repeat_password));
    assertTrue(signUp.findViewById(R.id.email).isEnabled());
    // The log-in is still refused for this email, so the sign-up sent nothing.
    assertTrue(post("v1/login", "email=" + encode(email) + "&password=secret1&appVersion=1.0").has("credentials"));
  }

  /** Once the app's start has stored the server's texts, an error shown through StringService uses them. */
  @Test
  public void translations() {
    launch();
    StringService strings = new StringService(RuntimeEnvironment.getApplication());
    // The app's start fetches the texts, and the test waits until one key is stored.
    waitUntil(() -> strings.getStringFromDb("password_do_not_match") != null);

    ForgotPasswordConfirmActivity confirm = start(ForgotPasswordConfirmActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordConfirmActivity.class)
            .putExtra("email", "someone@example.com"));
    type(confirm, R.id.reset_code, "123456");
    type(confirm, R.id.new_password, "better2");
    type(confirm, R.id.repeat_password, "better3");
    click(confirm.findViewById(R.id.forgot_password_recover));
    // The error uses the stored server text, while the string resource keeps its bundled value.
    assertEquals("The two passwords are not the same.", error(confirm, R.id.repeat_password));
    assertEquals("Passwords do not match", confirm.getString(R.string.password_do_not_match));
    // The mismatch is reported without waiting for a reply, and the form stays enabled.
    assertTrue(confirm.findViewById(R.id.reset_code).isEnabled());
  }

  /** The home screen, shown and given the window's focus as on a device (the pager is laid out by then). */
  private MainActivity home() {
    // setup() creates, starts and resumes the screen. Focusing the window as a device would lays
    // out the pager. The controller is kept so the After method can pause it.
    home = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
    return home.get();
  }

  /** The manifest's launcher, as the app is started. */
  private static LoginActivity launch() {
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    return start(LoginActivity.class, intent);
  }

  /** A server account with password "secret1", made as the test's set-up; returns its email. */
  private static String account(String phone) {
    String email = "acct" + System.nanoTime() + "@example.com";
    // Registers through the API, without the sign-up screen.
    post("v1/register", "firstName=Ben&lastName=Jones&email=" + encode(email) + "&phone=" + phone
        + "&password=secret1&gender=Male&birthDate=01/02/1985&appVersion=1.0");
    return email;
  }

  /** Fills the seven fields and the repeat, picks gender and date from their dialogs, ticks the terms box. */
  private static void fillSignUp(SignUpActivity signUp, String email, String gender) {
    type(signUp, R.id.first_name, "Cleo");
    type(signUp, R.id.last_name, "Park");
    type(signUp, R.id.email, email);
    // These phones start at 5553000001, so they never meet account()'s 555200xxxx range.
    type(signUp, R.id.phone, "555" + (3000000 + ++accounts));
    type(signUp, R.id.password, "secret1");
    type(signUp, R.id.repeat_password, "secret1");
    click(signUp.findViewById(R.id.gender));
    // In the gender dialog, item 0 is Male and item 1 is Female.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(gender.equals("Male") ? 0 : 1);
    click(signUp.findViewById(R.id.birth_date));
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // Months are zero-based, so 2 is March, and the field must show 03/04/1992.
    picker.updateDate(1992, 2, 4);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(gender, text(signUp, R.id.gender));
    assertEquals("03/04/1992", text(signUp, R.id.birth_date));
    // With every field filled but the terms box unticked, the button stays disabled.
    assertFalse(signUp.findViewById(R.id.sign_up).isEnabled());
    click(signUp.findViewById(R.id.agree));
  }

  private static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  private static String error(Activity activity, int id) {
    CharSequence error = ((EditText) activity.findViewById(id)).getError();
    // Null when the field shows no error.
    return error == null ? null : error.toString();
  }

  /** The text of the snackbar on screen, or null. */
  private static String snackbar(Activity activity) {
    TextView text = (TextView) activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
    // Null when no snackbar is on screen.
    return text == null ? null : text.getText().toString();
  }
}
