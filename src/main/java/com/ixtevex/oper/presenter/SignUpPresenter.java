/*
 * Handles account registration: validate turns the sign-up button on only when every field is
 * filled and the terms are accepted, and register checks that both password entries match before
 * sending the data through SignUpService. While the request runs the form is disabled and a
 * progress indicator shown. On success SignUpCallback stores a new user holding only the returned
 * access token and moves to the login screen; on a validation error it marks each field, and on
 * failure it restores the form.
 */
package com.ixtevex.oper.presenter;

import com.ixtevex.oper.R;
import com.ixtevex.oper.api.callback.BaseApiCallback;
import com.ixtevex.oper.api.error.SignUpError;
import com.ixtevex.oper.api.response.SignUpResponse;
import com.ixtevex.oper.domain.User;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.SignUpService;
import com.ixtevex.oper.service.StringService;
import com.ixtevex.oper.util.StringUtils;
import com.ixtevex.oper.view.ErrorView;
import com.ixtevex.oper.view.SignUpView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SignUpPresenter extends BasePresenter {
    private SignUpService signUpService;
    private SignUpView signUpView;
    private UserService userService;

    public void register(String firstName, String lastName, String email, String phonenumber,
                         String password, String password2, String gender, String birthday) {

        // A mismatch only marks the repeat field and sends nothing; password must not be null. The
        // second entry is compared here and never sent.
        if (!password.equals(password2)) {
            signUpView.setRepeatPasswordError(getString(R.string.password_do_not_match));
        } else {
            // The form stays disabled and the progress shown until the callback's success or
            // failure handling runs.
            signUpView.enableSingUpLayout(false);
            signUpView.showProgress();
            signUpService.signUp(firstName, lastName, email, phonenumber, password, gender, birthday,
                    new SignUpCallback(this.signUpView, getScreenNavigator(), getStringService()));
        }
    }

    public void validate(String firstName, String lastName, String email, String phone, String password,
                         String gender, String birthDate, boolean termsAccepted) {

        // The repeat password is not checked here, only in register, so the button can be enabled
        // while the two entries differ.
        if (StringUtils.isEmpty(firstName) || StringUtils.isEmpty(lastName) || StringUtils.isEmpty(email)
                || StringUtils.isEmpty(phone) || StringUtils.isEmpty(password) || StringUtils.isEmpty(gender)
                || StringUtils.isEmpty(birthDate) || !termsAccepted) {

            signUpView.enableSingUpButton(false);
        } else {
            signUpView.enableSingUpButton(true);
        }
    }

    public void setSignUpView(SignUpView signUpView) {
        this.signUpView = signUpView;
    }

    public void setSignUpService(SignUpService signUpService) {
        this.signUpService = signUpService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    private class SignUpCallback extends BaseApiCallback<SignUpResponse> {

        public SignUpCallback(ErrorView errorView, ScreenNavigator screenNavigator, StringService stringService) {
            super(errorView, screenNavigator, stringService);
        }

        @Override
        public void success(SignUpResponse signUpResponse, Response response) {
            // The stored user carries only the access token; no other profile data is set here.
            User user = new User();
            user.setAccessToken(signUpResponse.getAccessToken());

            userService.saveUser(user);
            signUpView.hideProgress();
            getScreenNavigator().navigateToLoginScreen();
        }

        @Override
        public void onValidationError(RetrofitError error) {

            // Unlike failure, this does not call the base handler. A field with an error shows it,
            // and one without gets null so an older message is cleared.
            SignUpError signUpError = (SignUpError) error.getBodyAs(SignUpError.class);

            if (signUpError.getFirstName() != null)
                signUpView.setFirstNameError(signUpError.getError(signUpError.getFirstName()));
            else
                signUpView.setFirstNameError(null);

            if (signUpError.getLastName() != null)
                signUpView.setLastNameError(signUpError.getError(signUpError.getLastName()));
            else
                signUpView.setLastNameError(null);

            if (signUpError.getPassword() != null)
                signUpView.setPasswordError(signUpError.getError(signUpError.getPassword()));
            else
                signUpView.setPasswordError(null);

            if (signUpError.getPhone() != null)
                signUpView.setPhoneError(signUpError.getError(signUpError.getPhone()));
            else
                signUpView.setPhoneError(null);

            if (signUpError.getEmail() != null)
                signUpView.setEmailError(signUpError.getError(signUpError.getEmail()));
            else
                signUpView.setEmailError(null);

            if (signUpError.getGender() != null)
                signUpView.setGenderError(signUpError.getError(signUpError.getGender()));
            else
                signUpView.setGenderError(null);

            if (signUpError.getBirthDate() != null)
                signUpView.setBirthDateError(signUpError.getError(signUpError.getBirthDate()));
            else
                signUpView.setBirthDateError(null);

        }

        @Override
        public void failure(RetrofitError error) {
            // Base handling runs first, then the form is unlocked and the progress hidden so the
            // user can try again.
            super.failure(error);

            signUpView.enableSingUpLayout(true);
            signUpView.hideProgress();
        }
    }
}
