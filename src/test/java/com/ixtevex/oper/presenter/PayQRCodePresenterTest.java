/*
 * Builds a PayQRCodePresenter over a view that records what it is shown, a TransactionService
 * created with the expiry, and an amount of 5. After onCreate, the view must have received the
 * amount and then the QR code for the token. The test then advances the main looper to check the
 * countdown, formatted as minutes and seconds, and waits for a third entry: an error carrying the
 * listen answer.
 */
package com.ixtevex.oper.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtevex.oper.JobTest;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.service.TransactionService;
import com.ixtevex.oper.view.PayQRCodeView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The QR code screen's rules: the countdown text, and a listen answer other than "Approved" shown
 * as an error.
 */
public class PayQRCodePresenterTest extends JobTest {

  /**
   * Every call to the view, in order, except the countdown, which keeps only its latest value in
   * remainingTime.
   */
  private final List<String> shown = new ArrayList<>();
  private String remainingTime;

  @Test
  public void countdownTicksAndOtherStatusesShowAsErrors() {
    signIn();
    // 125 seconds shows as 02:05, since 125 / 60 = 2 and 125 % 60 = 5.
    open(beginPayment("5.00"), 125);
    assertEquals("02:05", remainingTime);
    // idleFor runs the main-looper tasks due within that much simulated time; one second brings
    // the count to 124, shown as 02:04.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals("02:04", remainingTime);
    // 65 more seconds give 124 - 65 = 59, shown as 00:59.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
    assertEquals("00:59", remainingTime);
    // The third entry comes at no fixed time, so the test polls for it with waitUntil.
    waitUntil(() -> shown.size() == 3);
    assertEquals("ERROR: Declined", shown.get(2));
  }

  private void open(String token, int expiresIn) {
    PayQRCodePresenter presenter = new PayQRCodePresenter();
    presenter.setPayQRCodeView(new PayQRCodeView() {
      @Override public void showQRCode(String content) {
        shown.add("QR " + content);
      }

      @Override public void setAmount(float amount) {
        // A float 5f concatenates as "5.0", so the view records "$5.0".
        shown.add("$" + amount);
      }

      @Override public void showTipDialog() {
        shown.add("tip dialog");
      }

      @Override public void setRemainingTime(String time) {
        remainingTime = time;
      }

      @Override public void showError(String message) {
        shown.add(message);
      }
    });
    presenter.setUserService(new UserService());
    presenter.setTransactionService(new TransactionService(expiresIn, "1.0"));
    presenter.setStringService(new StringService(RuntimeEnvironment.getApplication()));
    presenter.setAmount(5f);
    presenter.setToken(token);
    presenter.setExpiresIn(expiresIn);
    presenter.onCreate();
    // Lets pending work finish so that both calls from onCreate have reached the view before the
    // exact list is compared.
    idle();
    assertEquals("[$5.0, QR " + token + "]", shown.toString());
  }
}
