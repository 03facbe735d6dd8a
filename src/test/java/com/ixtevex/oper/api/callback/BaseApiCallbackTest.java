/*
 * Calls the account and login services with BaseApiCallback wired to a list of shown messages, a
 * navigator and the strings of a TermsActivity, and checks how each failing status is shown and
 * routed. The three calls run in order and each waits for one more message, so the index into
 * shown matches the call.
 */
package com.ixtevex.oper.api.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixtevex.oper.JobTest;
import com.ixtevex.oper.LoginActivity;
import com.ixtevex.oper.R;
import com.ixtevex.oper.TermsActivity;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.service.AccountService;
import com.ixtevex.oper.service.LoginService;
import com.ixtevex.oper.service.StringService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** How the default callback routes the stand-in server's 401, 422 and 426 answers. */
public class BaseApiCallbackTest extends JobTest {

  private final List<String> shown = new ArrayList<>();
  private TermsActivity screen;

  /** 401 shows the session message and opens login; 422 the plain "Error"; 426 the server's app-version message. */
  @Test
  public void routesFailuresByStatus() {
    screen = start(TermsActivity.class);
    String appVersion = screen.getOperApplication().getAppVersion();

    // An unknown token gets 401: the session message shows and login opens with CLEAR_TOP, which
    // closes the screens above it.
    new AccountService(appVersion).getAccountInfo("no-such-token", callback());
    waitUntil(() -> shown.size() == 1);
    assertEquals(screen.getString(R.string.error_message), shown.get(0));
    Intent login = next(screen);
    assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

    // Empty credentials get 422, shown as plain Error.
    new LoginService(appVersion).login("", "", callback());
    waitUntil(() -> shown.size() == 2);
    assertEquals("Error", shown.get(1));

    // Version 0.9 gets 426, and the shown text is the server's own message naming 1.0.
    new LoginService("0.9").login("someone@example.com", "secret1", callback());
    waitUntil(() -> shown.size() == 3);
    assertEquals("This version of the app is no longer supported. Please update to 1.0 or later.", shown.get(2));
    // Neither the 422 nor the 426 answer started a screen.
    assertNull(next(screen));
  }

  private <T> BaseApiCallback<T> callback() {
    // Each call gets a new callback, but all of them add to the same shown list.
    return new BaseApiCallback<>(shown::add, new ScreenNavigator(screen), new StringService(screen));
  }
}
