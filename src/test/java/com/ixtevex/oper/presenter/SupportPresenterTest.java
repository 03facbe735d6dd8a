/*
 * Runs a SupportPresenter with a started SupportActivity as its view, and a SupportService whose
 * sendSupportFeedback fails at once with a Retrofit network error. After submit, the screen's
 * progress bar must be gone and its submit button enabled.
 */
package com.ixtevex.oper.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ixtevex.oper.JobTest;
import com.ixtevex.oper.R;
import com.ixtevex.oper.SupportActivity;
import com.ixtevex.oper.api.response.SupportResponse;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.service.SupportService;

import java.io.IOException;

import org.junit.Test;

import retrofit.Callback;
import retrofit.RetrofitError;

/** Support feedback when the network is down. */
public class SupportPresenterTest extends JobTest {

  /** The progress goes and submit comes back, so the message can be sent again. */
  @Test
  public void networkErrorLetsTheMessageBeSentAgain() {
    signIn();
    SupportActivity screen = start(SupportActivity.class);
    SupportPresenter presenter = new SupportPresenter();
    presenter.setSupportView(screen);
    presenter.setSupportService(new SupportService("1.0") {
      @Override
      public void sendSupportFeedback(String content, String accessToken, Callback<SupportResponse> callback) {
        // The failure is raised inside the call, before it returns, with a URL built from
        // server.url() and an IOException as the cause.
        callback.failure(RetrofitError.networkError(server.url() + "v1/support", new IOException("offline")));
      }
    });
    presenter.setUserService(new UserService());
    // The navigator and the string service are built on the same activity that serves as the view.
    presenter.setScreenNavigator(new ScreenNavigator(screen));
    presenter.setStringService(new StringService(screen));
    presenter.onCreate();
    ((EditText) screen.findViewById(R.id.support_text)).setText("Where is my order?");

    presenter.submit("Where is my order?");
    // Because the failure ran inside submit, the view state is checked right away with no wait.
    assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
    assertTrue(screen.findViewById(R.id.submit_button).isEnabled());
  }
}
