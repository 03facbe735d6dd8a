/*
 * Login screen that passes the entered email and password to a LoginPresenter and shows what the
 * presenter reports back. That covers a progress bar, per-field errors, the sign-in button's
 * enabled state and error snackbars. The screen closes itself when the presenter calls
 * closeLoginScreen.
 */
package com.ixtevex.oper;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.LoginPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.LoginService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.LoginView;

public class LoginActivity extends BaseActivity implements LoginView {

  private LoginPresenter loginPresenter;

  @Bind(R.id.screen_layout)
  View screen;

  @Bind(R.id.email)
  EditText emailEditText;

  @Bind(R.id.password)
  EditText passwordEditText;

  @Bind(R.id.sign_in)
  Button signInButton;

  @Bind(R.id.login_progress_bar)
  ProgressBar loginProgressBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    // Binding must follow setContentView, since the views are looked up in the inflated layout.
    ButterKnife.bind(this);

    loginPresenter = new LoginPresenter();
    loginPresenter.setLoginView(this);
    loginPresenter.setLoginService(new LoginService(getOperApplication().getAppVersion()));
    loginPresenter.setUserService(new UserService());
    loginPresenter.setScreenNavigator(new ScreenNavigator(this));
    loginPresenter.setStringService(new StringService(this));
    // Started last, after the view and every service have been set.
    loginPresenter.onCreate();
  }

  @OnClick(R.id.sign_in)
  public void onSignIn() {
    // Both fields are read as plain strings at click time. Any checks happen in the presenter,
    // which reports through setEmailError and setPasswordError.
    loginPresenter.onSignIn(emailEditText.getText().toString(), passwordEditText.getText().toString());
  }

  @OnClick(R.id.sign_up)
  public void onSignUp() {
    loginPresenter.onSignUp();
  }

  @OnClick(R.id.forgot)
  public void onForgotPassword() {
    loginPresenter.onForgotPassword();
  }

  @Override
  public void showProgress() {
    loginProgressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    // INVISIBLE keeps the bar's space in the layout.
    loginProgressBar.setVisibility(View.INVISIBLE);
  }

  @Override
  public void setEmailError(String error) {
    // Passing null to setError clears the error icon and message.
    emailEditText.setError(error);
  }

  @Override
  public void setPasswordError(String error) {
    passwordEditText.setError(error);
  }

  @Override
  public void enableSignIn(boolean shouldEnable) {
    signInButton.setEnabled(shouldEnable);
  }

  @Override
  public void closeLoginScreen() {
    // Ends this activity, returning to the screen below it in the back stack.
    finish();
  }

  @Override
  public void showError(String message) {
    // The message is anchored to the root layout and shown for the long duration.
    Snackbar.make(screen, message, Snackbar.LENGTH_LONG).show();
  }

}
