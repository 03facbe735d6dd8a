/*
 * Starts a password reset by asking PasswordService to send a reset code for an email, and opens
 * the new-password screen on success. validate stores the typed email and enables Next only when
 * that email is non-empty. The inner callback restores the disabled form, maps an email validation
 * error onto the field and passes the stored email to the next screen.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.api.error.ResetCodeError;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.service.PasswordService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.util.StringUtils;
import com.ixtevex.oper.view.ErrorView;
import com.ixtevex.oper.view.ForgotPasswordView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgotPasswordPresenter extends BasePresenter {
    private ForgotPasswordView forgotPasswordView;
    private PasswordService passwordService;

    private String email;

    public void sendResetCode(String email) {
        // The form is locked and progress is shown until the callback restores them.
        forgotPasswordView.enableForgotPasswordLayout(false);
        forgotPasswordView.showProgress();
        // Navigation to the new password screen happens once the reset code was sent
        passwordService.sendResetCode(email,
                new ResetCodeCallback(forgotPasswordView, getScreenNavigator(), getStringService()));
    }

    public void validate(String email) {
        // The email stored here, not the argument of sendResetCode, is the one passed to the
        // new-password screen, so validate must have seen the current text.
        this.email = email;
        forgotPasswordView.enableNextButton(!StringUtils.isEmpty(email));
    }

    public void setPasswordService(PasswordService passwordService) {
        this.passwordService = passwordService;
    }

    public void setForgotPasswordView(ForgotPasswordView forgotPasswordView) {
        this.forgotPasswordView = forgotPasswordView;
    }

    private class ResetCodeCallback extends BaseApiCallback<Response> {
        public ResetCodeCallback(ErrorView errorView, ScreenNavigator screenNavigator,
                StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        @Override
        public void success(Response sentResponse, Response response) {
            forgotPasswordView.hideProgress();
            forgotPasswordView.enableForgotPasswordLayout(true);
            getScreenNavigator().navigateToNewPasswordScreen(email);
        }

        @Override
        public void onValidationError(RetrofitError error) {
            // The email error is set from the server message or cleared, so a stale message from a
            // previous attempt is removed.
            ResetCodeError resetCodeError = (ResetCodeError)
                    error.getBodyAs(ResetCodeError.class);
            if (resetCodeError.getEmail() != null) {
                forgotPasswordView.setEmailError(resetCodeError.getError(
                        resetCodeError.getEmail()));
            } else {
                forgotPasswordView.setEmailError(null);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // After the base handling, the form is re-enabled for a retry.
            super.failure(error);
            forgotPasswordView.hideProgress();
            forgotPasswordView.enableForgotPasswordLayout(true);
        }
    }
}
