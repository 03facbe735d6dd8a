/*
 * Screen contract for requesting a password reset by email, with form and button toggles.
 */
package com.ixtevex.oper.view;

public interface ForgotPasswordView extends ProgressView, ErrorView {

    void setEmailError(String message);

    void enableForgotPasswordLayout(boolean enable);

    void enableNextButton(boolean enable);
}
