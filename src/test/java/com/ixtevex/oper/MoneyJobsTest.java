package com.ixtevex.oper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtevex.oper.domain.OperationHistory;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AccountService;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oper.server.OperServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The money jobs through their screens: pay in a store by QR code, tip, earn, redeem, add
 * money, manage cards and add a card, against the stand-in server.
 */
public class MoneyJobsTest extends JobTest {

  @Test
  public void payInStoreByQrCode() {
    signIn();
    promo("SPRING10");
    promo("REWARDS2");
    UserService userService = new UserService();
    com.ixtevex.oper.domain.User user = userService.getUser();
    // The stored redeem of 2.00 is what the pay screen subtracts from the keyed amount.
    user.setRedeem(2f);
    userService.saveUser(user);
    MainActivity main = start(MainActivity.class);
    click(find(main, "Pay"));
    PayActivity pay = open(main, PayActivity.class);
    View payButton = pay.findViewById(R.id.pay_button);
    // Pay stays disabled while nothing is keyed, and the delete key is hidden.
    assertFalse(payButton.isEnabled());
    assertEquals(View.INVISIBLE, pay.findViewById(R.id.delete).getVisibility());

    // The redeem of 2.00, covered by the rewards, is taken off the 5.00 paid from the balance.
    press(pay, "5009");
    // Delete drops the last digit, so "5009" becomes "500", read as cents: $5.00.
    click(pay.findViewById(R.id.delete));
    assertEquals("$3.00", text(pay, R.id.amount));
    click(payButton);

    PayQRCodeActivity qr = open(pay, PayQRCodeActivity.class);
    assertEquals("$5.00", text(qr, R.id.amount));
    assertNotNull(((ImageView) qr.findViewById(R.id.qr_code)).getDrawable());
    // The countdown reads mm:ss and starts somewhere between 01:00 and 02:59.
    assertTrue(text(qr, R.id.remaining_time).matches("0[12]:[0-5][0-9]"));
    // The approval arrives through a Retrofit callback, so the main looper has to be pumped until
    // the dialog exists.
    waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Payment approved", shadowOf(dialog).getTitle().toString());
    click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    Intent tip = next(qr);
    assertEquals(TransactionTipActivity.class.getName(), tip.getComponent().getClassName());
    // The tip screen gets the full $5.00, not the $3.00 left after the redeem.
    assertEquals(5f, tip.getFloatExtra("PAY_AMOUNT", 0), 0);
    assertNotNull(tip.getStringExtra("PAY_TOKEN"));
  }

  @Test
  public void tipAfterPaying() {
    signIn();
    promo("SPRING10");
    String token = approvedPayment("5.00");
    // Builds by hand the same extras the QR screen passes on after approval.
    Intent intent = new Intent().putExtra("PAY_AMOUNT", 5f).putExtra("PAY_TOKEN", token);
    TransactionTipActivity tip = start(TransactionTipActivity.class, intent);
    assertEquals("$5.00", text(tip, R.id.transaction_tip_amount));
    click(tip.findViewById(R.id.twenty_percent_button));
    // 20% of 5.00 is 1.00; choosing 10% then replaces it with 0.50.
    assertEquals("$1.00", text(tip, R.id.tip));
    click(tip.findViewById(R.id.ten_percent_button));
    assertEquals("$0.50", text(tip, R.id.tip));
    click(tip.findViewById(R.id.set_button));
    open(tip, MainActivity.class);
    // Balance is 10.00 from the promo, minus 5.00 paid, minus the 0.50 tip.
    assertEquals(4.5, get("v1/account").get("balance").getAsDouble(), 0.001);

    // "Other" opens the keypad, whose cancel returns to this screen and whose amount comes back.
    click(tip.findViewById(R.id.other_button));
    // The keypad intent is kept so the keypad can be started twice: once to cancel, once to key an
    // amount.
    Intent other = next(tip);
    TipActivity keypad = start(TipActivity.class, other);
    click(keypad.findViewById(R.id.cancel_button));
    assertTrue(keypad.isFinishing());
    // Cancel only finishes the keypad and starts nothing.
    assertNull(next(keypad));
    keypad = start(TipActivity.class, other);
    // Digits are cents: "125" is $1.25, which comes back as the tip.
    press(keypad, "125");
    click(keypad.findViewById(R.id.set_button));
    tip = open(keypad, TransactionTipActivity.class);
    assertEquals("$1.25", text(tip, R.id.tip));
    click(tip.findViewById(R.id.set_button));
    open(tip, MainActivity.class);
    // 4.50 minus the second tip of 1.25 leaves 3.25.
    assertEquals(3.25, get("v1/account").get("balance").getAsDouble(), 0.001);

    // Cancel on the reopened tip screen goes back to the main screen.
    click(tip.findViewById(R.id.cancel_button));
    assertEquals(MainActivity.class.getName(), next(tip).getComponent().getClassName());
  }

  @Test
  public void earnListsApprovedOperationsAndRewards() throws Exception {
    signIn();
    promo("SPRING10");
    approvedPayment("5.00");
    MainActivity main = start(MainActivity.class);
    click(find(main, "Earn"));
    EarnActivity earn = open(main, EarnActivity.class);
    RecyclerView rewards = earn.findViewById(R.id.rewards_history_list);
    RecyclerView transactions = earn.findViewById(R.id.transactions_history_list);
    // Each adapter is set only once its history reply has arrived.
    waitUntil(() -> rewards.getAdapter() != null && transactions.getAdapter() != null);
    layout();
    // The first fragment is the rewards tab; its view holds the total and the refresh layout.
    View rewardsTab = earn.getSupportFragmentManager().getFragments().get(0).getView();
    assertEquals("$0.25", text(rewardsTab, R.id.rewards_amount));
    assertEquals(1, rewards.getAdapter().getItemCount());
    // The two transactions are the promo credit of $10.00 and the -$5.00 payment.
    assertEquals(2, transactions.getAdapter().getItemCount());
    assertNotNull(find(transactions, "-$5.00"));
    assertNotNull(find(transactions, "$10.00"));
    AccountService accounts = new AccountService("1.0");
    // The fetched history is also written to the local database; this waits for both approved
    // rows.
    waitUntil(() -> accounts.getOperationHistoryFromDb(OperationHistory.OperationStatus.Approved).size() == 2);

    // Pull to refresh fetches the history again.
    approvedPayment("2.00");
    pullDown(rewardsTab.findViewById(R.id.rewards_refresh_layout));
    // With 7.00 paid in all, the rewards total goes from $0.25 to $0.35.
    waitUntil(() -> find(rewardsTab, "$0.35") != null);
    pullDown(earn.findViewById(R.id.transaction_history_refresh_layout));
    // The new 2.00 payment makes the third transaction.
    waitUntil(() -> transactions.getAdapter().getItemCount() == 3);
  }

  @Test
  public void redeemIsStoredShownAndAppliedToPay() {
    signIn();
    MainActivity main = start(MainActivity.class);
    click(find(main, "Redeem"));
    RedeemActivity redeem = open(main, RedeemActivity.class);
    // Delete is hidden while no amount is keyed.
    assertEquals(View.INVISIBLE, redeem.findViewById(R.id.delete).getVisibility());
    press(redeem, "200");
    assertEquals("$2.00", text(redeem, R.id.amount));
    click(redeem.findViewById(R.id.redeem_button));
    open(redeem, MainActivity.class);
    // The redeem is kept only on the locally stored user, not sent anywhere here.
    assertEquals(2f, new UserService().getUser().getRedeem(), 0);

    PayActivity pay = start(PayActivity.class);
    // A stored redeem above zero makes the pay screen show its redemption row.
    assertEquals(View.VISIBLE, pay.findViewById(R.id.redemption_layout).getVisibility());
    assertEquals("$2.00", text(pay, R.id.redemption_amount));
    press(pay, "500");
    // 5.00 keyed minus 2.00 redeemed gives $3.00.
    assertEquals("$3.00", text(pay, R.id.amount));
    assertEquals("Amount $5.00, rewards redeemed $2.00", text(pay, R.id.redeem_info));
  }

  @Test
  public void addMoneyDeclinedUnlessBillingPays() {
    signIn();
    addCard("4111111111111111");
    addCard("5555555555554444");
    PayActivity pay = start(PayActivity.class);
    shadowOf(pay).clickMenuItem(R.id.add_money);
    AddMoneyActivity addMoney = open(pay, AddMoneyActivity.class);
    View reload = addMoney.findViewById(R.id.reload_button);
    // The first saved card is loaded as the funding source once the card list arrives.
    waitUntil(() -> "VISA 1111".equals(text(addMoney, R.id.card_name)));
    // Reload is disabled until an amount is chosen.
    assertFalse(reload.isEnabled());
    click(find(addMoney, "$25"));
    assertTrue(reload.isEnabled());

    click(addMoney.findViewById(R.id.change_founding_source));
    RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.cards_list);
    layout();
    // findContainingItemView maps the matched text to its row, which carries the click listener.
    click(cards.findContainingItemView(find(cards, "xxxx4444")));
    assertEquals("MASTERCARD 4444", text(addMoney, R.id.card_name));

    click(addMoney.findViewById(R.id.other_button));
    ReloadActivity keypad = open(addMoney, ReloadActivity.class);
    assertFalse(keypad.findViewById(R.id.reload_button).isEnabled());
    // "1250" keys $12.50.
    press(keypad, "1250");
    click(keypad.findViewById(R.id.reload_button));
    // The keypad hands the amount to a new add-money screen, which shows it on the "Other" button.
    AddMoneyActivity other = open(keypad, AddMoneyActivity.class);
    assertEquals("$12.50", text(other, R.id.other_button));
    // Reload is enabled only after this new screen has loaded its funding source.
    waitUntil(() -> other.findViewById(R.id.reload_button).isEnabled());
    click(other.findViewById(R.id.reload_button));
    waitUntil(() -> find(other, "The card was declined.") != null);
    assertTrue(other.findViewById(R.id.reload_button).isEnabled());
    // A declined reload leaves the server balance at zero.
    assertEquals(0, get("v1/account").get("balance").getAsDouble(), 0);

    // The flag is static on the server every test shares, so the finally block resets it to keep
    // later tests declining.
    OperServer.setBillingPaid(true);
    try {
      click(other.findViewById(R.id.reload_button));
      // A paid reload finishes the screen.
      waitUntil(other::isFinishing);
    } finally {
      OperServer.setBillingPaid(false);
    }
    // The new balance is also written to the local user.
    assertEquals(12.5f, new UserService().getUser().getBalance(), 0);
  }

  @Test
  public void manageCards() {
    signIn();
    addCard("4111111111111111");
    addCard("5555555555554444");
    // A 15-digit number, whose row is expected to show the logo checked below.
    addCard("378282246310005");
    MainActivity main = start(MainActivity.class);
    ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu()
        .performIdentifierAction(R.id.drawer_add_card, 0);
    CardsManagerActivity manager = open(main, CardsManagerActivity.class);
    ListView list = manager.findViewById(R.id.card_list_view);
    waitUntil(() -> list.getAdapter() != null);
    layout();
    assertEquals(3, list.getChildCount());
    ImageView amexLogo = list.getChildAt(2).findViewById(R.id.card_ico);
    // The logo loads asynchronously, so each pass runs layout before checking the drawable.
    waitUntil(() -> { layout(); return amexLogo.getDrawable() != null; });
    // The first saved card starts as the default.
    assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.card_default).getVisibility());

    // A tap makes the card the default.
    shadowOf(list).performItemClick(1);
    waitUntil(() -> list.getChildAt(1).findViewById(R.id.card_default).getVisibility() == View.VISIBLE);
    // Only one row shows the default mark at a time.
    assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.card_default).getVisibility());

    // Swipe and delete on a row recycled from the first card removes the card it shows.
    SwipeLayout row = (SwipeLayout) list.getAdapter().getView(2, list.getChildAt(0), list);
    assertEquals("xxxx0005", text(row, R.id.card_masked_account));
    row.open(false);
    click(row.findViewById(R.id.delete_card));
    waitUntil(() -> list.getAdapter().getCount() == 2);
    JsonArray left = cards();
    assertEquals(2, left.size());
    // The two remaining cards keep their order on the server.
    assertEquals("xxxx1111", left.get(0).getAsJsonObject().get("maskedAccount").getAsString());
    assertEquals("xxxx4444", left.get(1).getAsJsonObject().get("maskedAccount").getAsString());

    // Two deletes sent before either is confirmed each remove their own card.
    layout();
    // performClick is used instead of click, because click idles the looper, which would let the
    // first delete finish before the second is sent.
    list.getChildAt(0).findViewById(R.id.delete_card).performClick();
    list.getChildAt(1).findViewById(R.id.delete_card).performClick();
    waitUntil(() -> list.getAdapter().getCount() == 0);
    assertEquals(0, cards().size());

    // The floating button leads to adding a card.
    click(manager.findViewById(R.id.fab));
    open(manager, AddCardActivity.class);
  }

  @Test
  public void addCardThroughHostedPage() {
    signIn();
    AddCardActivity add = start(AddCardActivity.class);
    WebView web = add.findViewById(R.id.web_view);
    // The web view is shown only once the hosted form has been loaded into it.
    waitUntil(() -> web.getVisibility() == View.VISIBLE);
    String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
    // The page's form action and hidden token are read back, so the post goes where a browser
    // would send it.
    String action = find(page, "action=\"([^\"]+)\"");
    String form = "accessToken=" + find(page, "name=\"accessToken\" value=\"([^\"]+)\"")
        + "&cardHolderName=Anna+Smith&cardNumber=4111+1111+1111+1111&expiry=12/39&cvv=123";
    // Redirects are followed; the final URL is what the app's web client would see.
    String landed = submit(action, form);
    // The host renders no pages, so the client is told by hand that the landing page finished.
    shadowOf(web).getWebViewClient().onPageFinished(web, landed);
    // Advances the main looper clock five seconds, so delayed posts from the client run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

    CardsManagerActivity manager = open(add, CardsManagerActivity.class);
    ListView list = manager.findViewById(R.id.card_list_view);
    waitUntil(() -> list.getAdapter() != null);
    layout();
    assertNotNull(find(list, "xxxx1111"));
    assertNotNull(find(list, "Anna Smith"));
  }

  // Helpers

  /** Begins a payment and lets the stand-in's scanner approve it. */
  private static String approvedPayment(String value) {
    String token = beginPayment(value);
    assertEquals("Approved", get("v1/account/operations/" + token + "/listen").get("status").getAsString());
    return token;
  }

  private static JsonObject get(String path) {
    return fetch(path).getAsJsonObject();
  }

  /**
   * Returns the first capture group of the first match, failing the test when nothing matches.
   */
  private static String find(String text, String regex) {
    Matcher matcher = Pattern.compile(regex).matcher(text);
    assertTrue(regex, matcher.find());
    return matcher.group(1);
  }

  /** Taps the keypad's digit buttons. */
  private static void press(Activity activity, String digits) {
    for (char digit : digits.toCharArray()) {
      // Finds the first visible TextView reading exactly that digit, so each digit needs its own
      // button label.
      click(find(activity, String.valueOf(digit)));
    }
  }

  /** Lets pending layout passes and image loads run. */
  private static void layout() {
    // Advances the clock half a second, so delayed layout passes and image loads run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
  }
}
