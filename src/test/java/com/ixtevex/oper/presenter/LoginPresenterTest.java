/*
 * Checks what LoginActivity's start-up does with the stored user row, first by starting the screen
 * with no row, then by running a new LoginPresenter by hand on that screen. Whether the screen is
 * finishing and whether it started another tell if the gate moved on.
 */
package com.ixtevex.oper.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ixtevex.oper.JobTest;
import com.ixtevex.oper.LoginActivity;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;

import org.junit.Test;

/** The session gate LoginActivity runs on start. */
public class LoginPresenterTest extends JobTest {

  /** No row: an empty one is saved and the form stays; a signed-out row stays as it is. */
  @Test
  public void sessionGate() {
    UserService users = new UserService();
    // The test starts with no stored user.
    assertNull(users.getUser());
    LoginActivity login = start(LoginActivity.class);
    // The gate saved an empty user without an access token.
    assertNotNull(users.getUser());
    assertNull(users.getUser().getAccessToken());
    assertFalse(login.isFinishing());
    assertNull(next(login));

    User signedOut = users.getUser();
    signedOut.setFirstName("Anna");
    users.saveUser(signedOut);
    // Running the gate on a row without a token keeps its fields and stays on the login form.
    gate(login);
    assertEquals("Anna", users.getUser().getFirstName());
    assertFalse(login.isFinishing());
    assertNull(next(login));
  }

  private static void gate(LoginActivity login) {
    // The login screen serves both as the view and as the navigator's screen.
    LoginPresenter presenter = new LoginPresenter();
    presenter.setLoginView(login);
    presenter.setUserService(new UserService());
    presenter.setScreenNavigator(new ScreenNavigator(login));
    presenter.onCreate();
  }
}
