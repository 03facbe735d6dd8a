/*
 * Sign-up contract with one error setter per form field, toggles for the sign-up button and the
 * whole form, and progress and error display.
 */
package com.ixtevex.oper.view;

public interface SignUpView extends ProgressView, ErrorView {

    void setFirstNameError(String message);

    void setLastNameError(String message);

    void setGenderError(String message);

    void setBirthDateError(String message);

    void setPhoneError(String message);

    void setEmailError(String message);

    void setPasswordError(String message);

    void setRepeatPasswordError(String message);

    void enableSingUpButton(boolean enable);

    void enableSingUpLayout(boolean enable);
}
