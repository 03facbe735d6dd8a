/*
 * Completes a password reset. It checks that the two entered passwords match, then sends the email
 * given through setEmail, the new password and the reset code to PasswordService. An inner
 * callback handles the reply. The form stays disabled with progress shown while the request runs,
 * and success or a generic failure restores it. On success the returned access token is stored on
 * the saved user and the login screen opens, while server validation errors are mapped onto the
 * reset-code and password fields.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.R;
import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.api.error.ChangePasswordError;
import com.ixtevex.oper.api.response.ChangePasswordResponse;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.PasswordService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.util.StringUtils;
import com.ixtevex.oper.view.ErrorView;
import com.ixtevex.oper.view.ForgotPasswordConfirmView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgotPasswordConfirmPresenter extends BasePresenter {
    private ForgotPasswordConfirmView forgotPasswordConfirmView;
    private PasswordService passwordService;
    private UserService userService;

    private String email;

    /**
     * Only exact equality is checked here, since validate handles empty fields by gating the
     * button. A mismatch sets the repeat-field error without any network call.
     */
    public void changePassword(String resetCode, String password, String repeatPassword) {
        if (password.equals(repeatPassword)) {
            forgotPasswordConfirmView.enableChangePasswordLayout(false);
            forgotPasswordConfirmView.showProgress();
            passwordService.changePassword(email, password, resetCode,
                    new ChangePasswordCallback(forgotPasswordConfirmView, getScreenNavigator(),
                            getStringService()));
        } else {
            forgotPasswordConfirmView.setRepeatPasswordError(getString(
                    R.string.password_do_not_match));
        }
    }

    /**
     * The button is enabled only when all three fields are non-empty.
     */
    public void validate(String resetCode, String password, String repeatPassword) {
        forgotPasswordConfirmView.enableRecoverButton(!StringUtils.isEmpty(resetCode) &&
                !StringUtils.isEmpty(password) && !StringUtils.isEmpty(repeatPassword));
    }

    public void setPasswordService(PasswordService passwordService) {
        this.passwordService = passwordService;
    }

    public void setForgotPasswordConfirmView(ForgotPasswordConfirmView forgotPasswordConfirmView) {
        this.forgotPasswordConfirmView = forgotPasswordConfirmView;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Handles the change-password reply by updating the form fields of the enclosing presenter.
     */
    private class ChangePasswordCallback extends BaseApiCallback<ChangePasswordResponse> {

        public ChangePasswordCallback(ErrorView errorView, ScreenNavigator screenNavigator,
                StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        @Override
        public void success(ChangePasswordResponse changePasswordResponse, Response response) {
            forgotPasswordConfirmView.hideProgress();
            forgotPasswordConfirmView.enableChangePasswordLayout(true);

            // The token from the response replaces the stored user's token and is persisted before
            // the screen is left.
            User user = userService.getUser();
            user.setAccessToken(changePasswordResponse.getAccessToken());
            userService.saveUser(user);

            getScreenNavigator().navigateToLoginScreen();
        }

        @Override
        public void onValidationError(RetrofitError error) {
            ChangePasswordError changePasswordError = (ChangePasswordError)
                    error.getBodyAs(ChangePasswordError.class);
            // This screen has no email field, so an email problem is shown as a general error, and
            // it is not cleared when absent.
            if (changePasswordError.getEmail() != null) {
                forgotPasswordConfirmView.showError(changePasswordError.getError(
                        changePasswordError.getEmail()));
            }
            // Each field error is either set from the server message or reset to null, so errors
            // from an earlier attempt do not linger.
            if (changePasswordError.getResetCode() != null) {
                forgotPasswordConfirmView.setResetCodeError(changePasswordError.getError(
                        changePasswordError.getResetCode()));
            } else {
                forgotPasswordConfirmView.setResetCodeError(null);
            }
            if (changePasswordError.getPassword() != null) {
                forgotPasswordConfirmView.setPasswordError(changePasswordError.getError(
                        changePasswordError.getPassword()));
            } else {
                forgotPasswordConfirmView.setPasswordError(null);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // The base class handles the error first, and then the form is re-enabled so the user
            // can retry.
            super.failure(error);
            forgotPasswordConfirmView.hideProgress();
            forgotPasswordConfirmView.enableChangePasswordLayout(true);
        }
    }
}
