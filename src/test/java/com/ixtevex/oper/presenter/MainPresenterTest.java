/*
 * Runs MainPresenter.onCreate for a signed-in user, with views that ignore every call and an
 * AccountService that answers at once with an account parsed from JSON that has no birth date. It
 * then reads the stored user through a fresh UserService to check that the email was saved and the
 * birth date is null.
 */
package com.ixtevex.oper.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.ixtevex.oper.JobTest;
import com.ixtevex.oper.api.response.AccountResponse;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AccountService;
import com.ixtevex.oper.service.ImageService;
import com.ixtevex.oper.view.MainView;
import com.ixtevex.oper.view.ToolbarView;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit.Callback;

/** The home screen's account refresh. */
public class MainPresenterTest extends JobTest {

  /** An account that has no birth date is still stored, with none. */
  @Test
  public void accountWithoutBirthDate() {
    signIn();
    // The main presenter gets its own toolbar presenter, which also has an ignoring view, so no
    // real screen is needed.
    ToolbarPresenter toolbar = new ToolbarPresenter();
    toolbar.setToolbarView(ignoring(ToolbarView.class));
    toolbar.setUserService(new UserService());
    MainPresenter presenter = new MainPresenter();
    presenter.setToolbarPresenter(toolbar);
    presenter.setMainView(ignoring(MainView.class));
    presenter.setUserService(new UserService());
    presenter.setImageService(new ImageService(RuntimeEnvironment.getApplication(), "1.0"));
    // getAccountInfo calls success synchronously, before it returns, with a null Response; the
    // parsed JSON has no birth date key.
    presenter.setAccountService(new AccountService("1.0") {
      @Override
      public void getAccountInfo(String accessToken, Callback<AccountResponse> callback) {
        callback.success(new Gson().fromJson("{\"firstName\":\"Anna\",\"lastName\":\"Smith\","
            + "\"email\":\"anna@example.com\",\"gender\":\"Female\",\"balance\":5}", AccountResponse.class), null);
      }
    });

    // The checks follow onCreate with no wait, because the callback runs inside getAccountInfo.
    presenter.onCreate();
    assertEquals("anna@example.com", new UserService().getUser().getEmail());
    assertNull(new UserService().getUser().getBirthDate());
  }

  /** A view that ignores every call. */
  @SuppressWarnings("unchecked")
  private static <T> T ignoring(Class<T> view) {
    // The handler returns null for every method, which suits void view methods; a method returning
    // a primitive would throw NullPointerException on unboxing.
    return (T) Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[] {view}, (proxy, method, args) -> null);
  }
}
