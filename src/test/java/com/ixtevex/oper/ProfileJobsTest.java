/*
 * Drives the profile screens end to end under Robolectric: each test signs in, opens a screen from
 * the main screen's drawer or starts it directly, acts on its views, and checks the intents it
 * fires, the dialogs it shows and what ends up on the server or in the local database. Geocoding
 * goes through GeocoderShadow, whose static place a test sets before a lookup and reset clears
 * before every test. The main controller field is set only by fromDrawer and is paused after each
 * test. The helpers at the end build server rows, geocoder answers and photos, run the address
 * service by hand, and collect visible text for the assertions.
 */
package com.ixtevex.oper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.NativeProtocol;
import com.ixtevex.oper.dialog.FreeFoodDetailsDialog;
import com.ixtevex.oper.dialog.SmsCodeDialog;
import com.ixtevex.oper.dialog.StateDialog;
import com.ixtevex.oper.domain.Address;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AddressesService;
import com.ixtevex.oper.service.FetchAddressIntentService;
import com.ixtevex.oper.service.ImageService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * Profile jobs through their screens, from the drawer of the main screen: addresses with
 * geocoding, free food, promo code, support and settings; then the rules they rest on.
 */
@Config(shadows = ProfileJobsTest.GeocoderShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest extends JobTest {

  /**
   * Android's Geocoder here: every lookup, by name or by location, answers the place the test
   * set. (Robolectric's own ShadowGeocoder keeps its result per Geocoder, FetchAddressIntentService
   * makes its own, and the blocking lookup by name goes past that shadow.)
   */
  @Implements(Geocoder.class)
  public static class GeocoderShadow {
    /**
     * The answer for every lookup; null makes both lookups return an empty list. Being static, it
     * reaches the Geocoder that any code builds and outlives a test unless reset clears it.
     */
    static android.location.Address place;

    @Implementation
    protected List<android.location.Address> getFromLocation(double latitude, double longitude, int max) {
      // Coordinates and max are ignored: the list holds the one place, with whatever latitude and
      // longitude it carries itself.
      return place == null ? new ArrayList<>() : Collections.singletonList(place);
    }

    @Implementation
    protected List<android.location.Address> getFromLocationName(String name, int max) {
      // The name is ignored, so a lookup by name gets the same answer as one by location.
      return getFromLocation(0, 0, max);
    }
  }

  /**
   * Set only by fromDrawer; in tests that start their screens directly it stays null, so stopMain
   * has nothing to pause.
   */
  private ActivityController<MainActivity> main;

  @Before
  public void reset() {
    // Clears the place a previous test left, so a test that sets none gets an empty geocoder
    // result.
    GeocoderShadow.place = null;
  }

  @After
  public void stopMain() {
    if (main != null) {
      main.pause();
    }
  }

  @Test
  public void addressesListOpensNewAndEditScreensAndRefreshes() throws Exception {
    // The row is stored on the server before the list opens, so the list's first load has to bring
    // it in.
    signIn();
    int id = storeOnServer("12 Main St", "");
    AddressManagerActivity list = fromDrawer(R.id.drawer_addresses, AddressManagerActivity.class);
    waitUntil(() -> text(list).contains("12 Main St"));

    // A new address is an AddressActivity intent without address_id; an edit carries the server
    // id, as the row click below checks.
    click(list.findViewById(R.id.fab));
    Intent add = next(list);
    assertEquals(AddressActivity.class.getName(), add.getComponent().getClassName());
    assertFalse(add.hasExtra("address_id"));

    RecyclerView rows = (RecyclerView) list.findViewById(R.id.address_list);
    // Row 0 is the only row at this point, the address stored above, so its id must come back as
    // the extra.
    click(rows.getChildAt(0).findViewById(R.id.address_layout));
    assertEquals(id, next(list).getIntExtra("address_id", -1));

    // A row added after the first load shows only once the pull-to-refresh reloads the list.
    storeOnServer("40 Oak Ave", "");
    pullDown(list.findViewById(R.id.addresses_refresh_layout));
    waitUntil(() -> text(list).contains("40 Oak Ave"));
  }

  @Test
  public void newAddressTakesStateListCurrentLocationAndStreet2() {
    signIn();
    // Host location and geocoder answer agree, so the current-location button fills the fields
    // from this place.
    setHostLocation(37.79, -122.39);
    GeocoderShadow.place = place(37.79, -122.39);
    AddressActivity screen = start(AddressActivity.class);

    // The click is repeated inside the wait, so a click that opens no dialog yet is retried rather
    // than failing the test.
    waitUntil(() -> {
      click(screen.findViewById(R.id.state));
      return ShadowDialog.getLatestDialog() instanceof StateDialog;
    });
    RecyclerView states = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.state_list);
    // Picking the California row writes its abbreviation, CA, into the state field.
    click(child(states, "California"));
    assertEquals("CA", text(screen, R.id.state));

    // The location button only queues FetchAddressIntentService; geocode runs it, and the place
    // splits into street0 "1 Market St" (sub-thoroughfare "1" plus thoroughfare "Market St"), city
    // and zip.
    click(screen.findViewById(R.id.use_current_loc));
    geocode(screen);
    assertEquals("1 Market St", text(screen, R.id.street0));
    assertEquals("San Francisco", text(screen, R.id.city));
    assertEquals("94105", text(screen, R.id.zip));

    ((EditText) screen.findViewById(R.id.street1)).setText("Apt 4B");
    ((CheckBox) screen.findViewById(R.id.default_address)).setChecked(true);
    // Saving queues another geocode before anything is stored, hence the second service run.
    click(screen.findViewById(R.id.save_address_button));
    geocode(screen);
    waitUntil(() -> storedAddresses().size() == 1);
    assertEquals(AddressManagerActivity.class.getName(), next(screen).getComponent().getClassName());
    Address stored = storedAddresses().get(0);
    // The stored line joins street0, city, state and zip as "1 Market St, San Francisco, CA
    // 94105"; street1 is kept apart.
    assertEquals("1 Market St, San Francisco, CA 94105", stored.getAddress());
    assertEquals("Apt 4B", stored.getStreet1());
    assertTrue(stored.isDefaultAddress());
  }

  @Test
  public void editedAddressIsUpdatedThenRemoved() {
    signIn();
    // Opening the manager fills the local database with the server row before the edit screen
    // starts.
    int id = storeOnServer("1 Market St", "Apt 4B");
    start(AddressManagerActivity.class);
    waitUntil(() -> storedAddresses().size() == 1);
    GeocoderShadow.place = place(37.79, -122.39);

    // With address_id the screen opens in edit mode, its fields filled from the stored address.
    AddressActivity edit = start(AddressActivity.class, new Intent().putExtra("address_id", id));
    assertEquals("Apt 4B", text(edit, R.id.street1));
    ((EditText) edit.findViewById(R.id.street1)).setText("Suite 5");
    click(edit.findViewById(R.id.update_address_button));
    geocode(edit);
    // Waits on the local copy, which changes only after the geocode and the update have both
    // finished.
    waitUntil(() -> "Suite 5".equals(storedAddresses().get(0).getStreet1()));
    assertEquals(AddressManagerActivity.class.getName(), next(edit).getComponent().getClassName());

    // Two screens on the same address: the first removes it, so the second's remove asks for an
    // address the server no longer has.
    AddressActivity again = start(AddressActivity.class, new Intent().putExtra("address_id", id));
    AddressActivity stale = start(AddressActivity.class, new Intent().putExtra("address_id", id));
    click(again.findViewById(R.id.remove_address_button));
    waitUntil(() -> storedAddresses().isEmpty());
    assertEquals(AddressManagerActivity.class.getName(), next(again).getComponent().getClassName());

    // A removal the server refuses, here of the address already gone, is shown and the screen stays.
    click(stale.findViewById(R.id.remove_address_button));
    waitUntil(() -> text(stale).contains("Error"));
    // The refused removal starts no other screen.
    assertNull(next(stale));
  }

  @Test
  public void freeFoodAsksTheSmsCodeThenShares() {
    signIn();
    // Facebook SDK 4.7.0 reaches graph.facebook.com only from tasks it hands to FacebookSdk's
    // executor: sdkInitialize's app-settings fetch, and AppEventsLogger's logEvent and its 15 s
    // timer flush (ShareDialog.show logs the share); the logger's daily settings query walks only
    // logged events, of which none get through. An executor that drops its tasks keeps it local.
    FacebookSdk.setExecutor(task -> { });
    // A device grants INTERNET at install; Robolectric grants nothing unasked, and the SDK checks it.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    // Opening free food brings up the SMS code dialog before any promo code shows.
    FreeFoodActivity screen = fromDrawer(R.id.drawer_free_food, FreeFoodActivity.class);
    // The signed-in profile's phone, used to read back the code the server last sent to it.
    String phone = new UserService().getUser().getPhone();

    waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SmsCodeDialog);
    // A wrong code shows the error and leaves a code dialog open, so the right code can be entered
    // next in the latest dialog.
    enterSmsCode("12345");
    waitUntil(() -> text(screen).contains("The confirmation code is not correct."));
    enterSmsCode(server.lastCode(phone));
    waitUntil(() -> text(screen, R.id.promo_code).length() > 0);
    String code = text(screen, R.id.promo_code);
    // Every share channel must end with this link built from the promo code; a code ABC gives
    // foodpay.example/freefood/ABC.
    String link = "foodpay.example/freefood/" + code;

    click(screen.findViewById(R.id.share_email_button));
    Intent email = next(screen);
    assertEquals(Intent.ACTION_SENDTO, email.getAction());
    assertEquals("mailto:", email.getDataString());
    assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    click(screen.findViewById(R.id.share_text_button));
    // The text share comes wrapped: its SEND intent sits in the EXTRA_INTENT of the intent that
    // was started.
    Intent text = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, text.getAction());
    assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    click(screen.findViewById(R.id.share_facebook));
    Intent facebook = next(screen);
    assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
    // The link travels in the share dialog's method arguments, under params, not as a plain extra.
    assertEquals(link, NativeProtocol.getMethodArgumentsFromIntent(facebook).getBundle("params").getString("link"));
    click(screen.findViewById(R.id.share_twitter));
    Intent tweet = next(screen);
    assertEquals(Intent.ACTION_VIEW, tweet.getAction());
    assertTrue(tweet.getDataString().startsWith("https://twitter.com/intent/tweet?text="));
    // The tweet URL carries the text first and the link last, as the url parameter.
    assertTrue(tweet.getDataString().endsWith("&url=" + link));

    click(screen.findViewById(R.id.details));
    Dialog details = ShadowDialog.getLatestDialog();
    assertTrue(details instanceof FreeFoodDetailsDialog);
    // A dialog has its own window, so its text is read from that window's decor view, not from the
    // screen's.
    assertTrue(text(details.getWindow().getDecorView()).contains("$5.00"));
  }

  @Test
  public void goodPromoCodeShowsTheResultAndRaisesTheBalance() {
    signIn();
    PromotionsActivity screen = fromDrawer(R.id.drawer_promotions, PromotionsActivity.class);
    // Submit starts disabled while the code field is empty.
    assertFalse(screen.findViewById(R.id.submit_button).isEnabled());
    ((EditText) screen.findViewById(R.id.promo_code)).setText("WELCOME5");
    click(screen.findViewById(R.id.submit_button));
    // WELCOME5 credits $5.00 to the account on the server.
    waitUntil(() -> text(screen, R.id.results).equals("$5.00 has been added to your balance."));

    // Pause and resume make the main screen read the balance again, which by now includes the
    // credit.
    main.pause().resume();
    waitUntil(() -> text(main.get(), R.id.balance_amount).equals("$5.00"));
  }

  @Test
  public void supportMessageIsSentAndCallDials() {
    String email = signIn();
    SupportActivity screen = fromDrawer(R.id.drawer_support, SupportActivity.class);
    View submit = screen.findViewById(R.id.submit_button);
    assertFalse(submit.isEnabled());
    EditText message = (EditText) screen.findViewById(R.id.support_text);
    message.setText("Where is my order?");
    // Typing then clearing the message disables submit again: it follows the current text, not
    // only its first change.
    message.setText("");
    assertFalse(submit.isEnabled());
    message.setText("Where is my order?");
    click(submit);
    // The thanks names the email that signIn returned.
    waitUntil(() -> text(screen, R.id.results).equals("Thank you. We will answer at " + email + "."));

    click(screen.findViewById(R.id.customer_line_support_number));
    Intent dial = next(screen);
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    // Dialing only fills in the number, so no call-phone permission comes into play.
    assertEquals("tel:8005550100", dial.getDataString());
  }

  @Test
  public void settingsUploadANewNameAndCroppedPhotoThenConfirmThePhone() throws Exception {
    signIn();
    SettingsActivity settings = fromDrawer(R.id.drawer_settings, SettingsActivity.class);
    // The fields show the signed-in profile, and update stays disabled while nothing differs from
    // it.
    assertEquals("Anna", text(settings, R.id.first_name));
    assertEquals("Smith", text(settings, R.id.last_name));
    assertEquals("09/07/1990", text(settings, R.id.birth_date));
    assertEquals("Female", text(settings, R.id.gender));
    String phone = new UserService().getUser().getPhone();
    assertEquals(phone, text(settings, R.id.phone));
    assertNotNull(((ImageView) settings.findViewById(R.id.avatar)).getDrawable());
    assertFalse(settings.findViewById(R.id.update_button).isEnabled());

    click(settings.findViewById(R.id.change_photo));
    Intent pick = next(settings);
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    assertEquals("image/*", pick.getType());
    // Hands back a 40x30 picture as the picker's result, which the screen passes on to the crop
    // screen.
    shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(40, 30))));
    Intent crop = next(settings);
    assertEquals(PhotoCropActivity.class.getName(), crop.getComponent().getClassName());
    // The crop screen runs on the very intent settings fired, so it gets the same picture.
    PhotoCropActivity cropScreen = start(PhotoCropActivity.class, crop);
    click(cropScreen.findViewById(R.id.confirm_button));
    Intent back = next(cropScreen);
    // photo_changed is what lets settings enable update with no text changed.
    assertTrue(back.getBooleanExtra("photo_changed", false));

    // A new settings screen started with the crop result takes the place of returning to settings.
    SettingsActivity changed = start(SettingsActivity.class, back);
    assertTrue(changed.findViewById(R.id.update_button).isEnabled());
    EditText lastName = (EditText) changed.findViewById(R.id.last_name);
    lastName.setText("");
    click(changed.findViewById(R.id.update_button));
    // An emptied last name is refused on the field itself.
    waitUntil(() -> "This field is required.".equals(String.valueOf(lastName.getError())));
    lastName.setText("Smith");
    ((EditText) changed.findViewById(R.id.first_name)).setText("Anne");
    click(changed.findViewById(R.id.update_button));
    // The update ends in the SMS code dialog, with the name already saved and the avatar cropped
    // square to the shorter side: 40x30 becomes 30x30.
    waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SmsCodeDialog);
    assertEquals("Anne", new UserService().getUser().getFirstName());
    Bitmap avatar = BitmapFactory.decodeFile(new ImageService(changed, "1.0").getAvatarPath());
    assertEquals(30, avatar.getWidth());
    assertEquals(30, avatar.getHeight());

    // After the right code, a phone request with an empty code is polled until its answer carries
    // phoneConfirmed.
    enterSmsCode(server.lastCode(phone));
    String token = accessToken();
    waitUntil(() -> post("v1/phone", "code=&accessToken=" + token).has("phoneConfirmed"));

    // With the phone confirmed, a later name change reaches the stored profile.
    lastName.setText("Smyth");
    click(changed.findViewById(R.id.update_button));
    waitUntil(() -> "Smyth".equals(new UserService().getUser().getLastName()));
  }

  // Rules

  @Test
  public void addressSaveRefusesAGeocodeWithoutCoordinatesAndShowsEachServerFieldError() {
    signIn();
    AddressActivity screen = start(AddressActivity.class);
    String refusal = screen.getString(R.string.geocode_error);
    // Latitude 0 counts as no coordinates, so the save is refused with the geocode error.
    GeocoderShadow.place = place(0, -122.39);
    click(screen.findViewById(R.id.save_address_button));
    geocode(screen);
    assertTrue(text(screen).contains(refusal));
    // The refusal is gone after five seconds of main looper time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertFalse(text(screen).contains(refusal));
    // Longitude 0 is refused the same way.
    GeocoderShadow.place = place(37.79, 0);
    click(screen.findViewById(R.id.save_address_button));
    geocode(screen);
    assertTrue(text(screen).contains(refusal));

    // Coordinates are fine but street, city and zip are empty, so the server answers with an error
    // for each field.
    GeocoderShadow.place = place(37.79, -122.39);
    GeocoderShadow.place.setLocality(null);
    GeocoderShadow.place.setPostalCode(null);
    GeocoderShadow.place.setSubThoroughfare(null);
    GeocoderShadow.place.setThoroughfare(null);
    click(screen.findViewById(R.id.save_address_button));
    geocode(screen);
    // Waits on zip, then checks that city and street0 got the same message from that answer.
    waitUntil(() -> ((EditText) screen.findViewById(R.id.zip)).getError() != null);
    assertEquals("This field is required.", ((EditText) screen.findViewById(R.id.city)).getError().toString());
    assertEquals("This field is required.", ((EditText) screen.findViewById(R.id.street0)).getError().toString());
    // With only the city filled in, its error clears while zip's stays: each field shows the
    // latest answer alone.
    GeocoderShadow.place.setLocality("San Francisco");
    click(screen.findViewById(R.id.save_address_button));
    geocode(screen);
    waitUntil(() -> ((EditText) screen.findViewById(R.id.city)).getError() == null);
    assertEquals("This field is required.", ((EditText) screen.findViewById(R.id.zip)).getError().toString());
    // No refused save moved on or stored an address.
    assertNull(next(screen));
    assertTrue(storedAddresses().isEmpty());
  }

  @Test
  public void settingsUpdateWaitsForAChangeAndCropRefusesAMissingPhoto() throws Exception {
    signIn();
    // Known values in every field, so each one can be changed and set back.
    User user = new UserService().getUser();
    user.setFirstName("Anna");
    user.setLastName("Smith");
    user.setPhone("5551234567");
    user.setGender("Female");
    user.setBirthDate("09/07/1990");
    new UserService().saveUser(user);
    SettingsActivity screen = start(SettingsActivity.class);
    View update = screen.findViewById(R.id.update_button);
    // For each field, any difference enables update and restoring the stored text disables it
    // again; first name Anna becomes Anna1, then Anna.
    for (int id : new int[]{R.id.first_name, R.id.last_name, R.id.phone, R.id.gender, R.id.birth_date}) {
      EditText field = (EditText) screen.findViewById(id);
      String stored = field.getText().toString();
      field.setText(stored + "1");
      assertTrue(update.isEnabled());
      field.setText(stored);
      assertFalse(update.isEnabled());
    }
    // A file at the temporary avatar path counts as a changed photo, so update is enabled even
    // with every field as stored.
    File newPhoto = new File(new ImageService(screen, "1.0").getTmpAvatarPath());
    assertTrue(newPhoto.createNewFile());
    ((EditText) screen.findViewById(R.id.first_name)).setText("Anna");
    assertTrue(update.isEnabled());

    click(screen.findViewById(R.id.change_photo));
    // A picked file that does not exist opens no crop screen and shows the missing-file message.
    Uri gone = Uri.fromFile(new File(screen.getCacheDir(), "gone.png"));
    shadowOf(screen).receiveResult(next(screen), Activity.RESULT_OK, new Intent().setData(gone));
    idle();
    assertNull(next(screen));
    assertTrue(text(screen).contains(screen.getString(R.string.missing_file)));
  }

  @Test
  public void promoCodeRefusalShowsTheResultErrorElseTheCodeError() {
    signIn();
    // SPRING10 is redeemed once before the screen opens, so submitting it again is refused as
    // already used.
    promo("SPRING10");
    PromotionsActivity screen = start(PromotionsActivity.class);
    EditText code = (EditText) screen.findViewById(R.id.promo_code);
    View submit = screen.findViewById(R.id.submit_button);
    code.setText("SPRING10");
    click(submit);
    waitUntil(() -> text(screen).contains("You have already used this code."));
    // Submit is enabled again after a refusal, so another code can be tried.
    assertTrue(submit.isEnabled());
    code.setText("NOPE");
    click(submit);
    // An unknown code gets the error about the code itself.
    waitUntil(() -> text(screen).contains("This code is not valid."));
    assertTrue(submit.isEnabled());
  }

  // helpers

  /** Starts the main screen, waits for the stored profile and avatar, and picks a drawer item. */
  private <T extends Activity> T fromDrawer(int item, Class<T> screen) {
    // setup takes the main screen through create, start and resume.
    main = Robolectric.buildActivity(MainActivity.class).setup();
    String avatar = new ImageService(main.get(), "1.0").getAvatarPath();
    // The drawer is used only once the profile with its phone and the avatar file are stored, so
    // the opened screen finds them.
    waitUntil(() -> new UserService().getUser().getPhone() != null && new File(avatar).exists());
    NavigationView drawer = (NavigationView) main.get().findViewById(R.id.navigation_view);
    // Acts as a tap on the drawer item.
    drawer.getMenu().performIdentifierAction(item, 0);
    return open(main.get(), screen);
  }

  private static int storeOnServer(String street0, String street1) {
    // Creates the address on the server directly and returns its new id; city, state, zip and
    // coordinates match place().
    return post("v1/addresses", "accessToken=" + accessToken() + "&address1=" + encode(street0)
        + "&address2=" + encode(street1) + "&city=" + encode("San Francisco") + "&state=CA"
        + "&postalCode=94105&lat=37.79&lng=-122.39&default=1&appVersion=1.0").get("id").getAsInt();
  }

  private static List<Address> storedAddresses() {
    // Reads the local database, not the server.
    return new AddressesService("1.0").getAddressesListFromDb();
  }

  /** The geocoder's answer for 1 Market St, San Francisco. */
  private static android.location.Address place(double latitude, double longitude) {
    // Locale.US is only the record's locale; every field used is set below.
    android.location.Address place = new android.location.Address(Locale.US);
    place.setSubThoroughfare("1");
    place.setThoroughfare("Market St");
    place.setLocality("San Francisco");
    place.setAdminArea("California");
    place.setPostalCode("94105");
    place.setLatitude(latitude);
    place.setLongitude(longitude);
    return place;
  }

  /** Runs the FetchAddressIntentService the screen started, and delivers its result. */
  private static void geocode(Activity screen) {
    // The screen only queues the service; without a queued service this returns null and the next
    // line fails.
    Intent intent = shadowOf(screen).getNextStartedService();
    assertEquals(FetchAddressIntentService.class.getName(), intent.getComponent().getClassName());
    // Runs the service's work synchronously on the queued intent, then idles so its result reaches
    // the screen.
    Robolectric.buildIntentService(FetchAddressIntentService.class, intent).create().handleIntent();
    idle();
  }

  /**
   * Works on the newest dialog, so that must be the SMS code dialog when this is called.
   */
  private static void enterSmsCode(String code) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.sms_code)).setText(code);
    click(dialog.findViewById(R.id.ok_button));
  }

  /** A picture as the gallery hands it over. */
  private static File photo(int width, int height) throws Exception {
    // A plain red picture: only its size matters to the crop.
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.RED);
    File file = File.createTempFile("photo", ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  private static View child(RecyclerView list, String shown) {
    for (int i = 0; i < list.getChildCount(); i++) {
      if (text(list.getChildAt(i)).contains(shown)) {
        return list.getChildAt(i);
      }
    }
    throw new AssertionError("no row " + shown + " in " + text(list));
  }

  private static String text(Activity screen) {
    // Covers only the screen's own window; text in a dialog needs that dialog's decor view.
    return text(screen.getWindow().getDecorView());
  }

  /** The text of every shown TextView under view, a line each. */
  private static String text(View view) {
    // A hidden view and everything under it count as no text, so hidden errors or rows never
    // match.
    if (view.getVisibility() != View.VISIBLE) {
      return "";
    }
    StringBuilder text = new StringBuilder();
    if (view instanceof TextView) {
      // A TextView's own text comes first, then that of its children if it is also a group.
      text.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        text.append(text(((ViewGroup) view).getChildAt(i)));
      }
    }
    return text.toString();
  }
}
