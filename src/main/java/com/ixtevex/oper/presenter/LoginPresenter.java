/*
 * Drives the sign-in screen. When a stored user already has an access token it goes straight to
 * the main screen; otherwise it sends email and password to LoginService and handles the reply in
 * an inner callback. A successful login writes the returned token onto the stored user, and
 * MainPresenter.onLogout later clears it to null. Sign-up and forgot-password only navigate. The
 * callback maps server errors either to a general message or to per-field errors.
 */
package com.ixtevex.oper.presenter;

import android.text.TextUtils;

import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.api.error.LoginError;
import com.ixtevex.oper.api.response.LoginResponse;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.LoginService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.view.ErrorView;
import com.ixtevex.oper.view.LoginView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginPresenter extends BasePresenter {
    private LoginView loginView;
    private LoginService loginService;
    private UserService userService;

    @Override
    public void onCreate() {
        // There are three cases: a user with a token leaves this screen at once, a missing user is
        // replaced by an empty saved one, and a saved user without a token stays here unchanged.
        User user =userService.getUser();
        if (user != null && user.getAccessToken() != null) {
            getScreenNavigator().navigateToMainScreen();
            loginView.closeLoginScreen();
        } else if (user == null) {
            // Saving a blank user here means LoginCallback.success finds a stored user on which to
            // set the token.
            user = new User();
            userService.saveUser(user);
        }
    }

    public void onSignIn(String email, String password) {
        // Progress is shown and the button disabled, which prevents a second request until the
        // callback re-enables sign-in.
        loginView.showProgress();
        loginView.enableSignIn(false);
        loginService.login(email, password,
                new LoginCallback(loginView, getScreenNavigator(), getStringService()));
    }

    public void onSignUp() {
        getScreenNavigator().navigateToSignUpScreen();
    }

    public void onForgotPassword() {
        getScreenNavigator().navigateToForgetPasswordScreen();
    }

    public void setLoginView(LoginView loginView) {
        this.loginView = loginView;
    }

    public void setLoginService(LoginService loginService) {
        this.loginService = loginService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    private class LoginCallback extends BaseApiCallback<LoginResponse> {
        public LoginCallback(ErrorView errorView, ScreenNavigator screenNavigator,
                StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        @Override
        public void success(LoginResponse loginResponse, Response response) {
            // The token is saved, the app goes to the main screen and the login screen is closed
            // only when the token is non-empty; else an error is shown. Sign-in is re-enabled in
            // both cases.
            if (!TextUtils.isEmpty(loginResponse.getAccessToken())) {
                User user = userService.getUser();
                user.setAccessToken(loginResponse.getAccessToken());
                userService.saveUser(user);
                loginView.hideProgress();
                getScreenNavigator().navigateToMainScreen();
                loginView.closeLoginScreen();
            } else {
                loginView.hideProgress();
                loginView.showError("Unknown Error");
            }
            loginView.enableSignIn(true);
        }

        @Override
        public void onUnauthorized(RetrofitError error) {
            // A credentials problem gets its server message, and any other unauthorized body falls
            // back to a fixed text.
            LoginError loginError = (LoginError) error.getBodyAs(LoginError.class);
            if (loginError.getCredentials() != null) {
                loginView.showError(loginError.getError(loginError.getCredentials()));
            } else {
                loginView.showError("Unknown Error");
            }
        }

        @Override
        public void onValidationError(RetrofitError error) {
            LoginError loginError = (LoginError) error.getBodyAs(LoginError.class);
            // Each field error is set or reset to null, so messages from an earlier attempt are
            // cleared.
            if (loginError.getEmail() != null) {
                loginView.setEmailError(loginError.getError(loginError.getEmail()));
            } else {
                loginView.setEmailError(null);
            }
            if (loginError.getPassword() != null) {
                loginView.setPasswordError(loginError.getError(loginError.getPassword()));
            } else {
                loginView.setPasswordError(null);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // After the base handling, progress is hidden and sign-in re-enabled so the user can
            // try again.
            super.failure(error);
            loginView.hideProgress();
            loginView.enableSignIn(true);
        }
    }
}
