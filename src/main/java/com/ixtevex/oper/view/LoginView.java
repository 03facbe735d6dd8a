/*
 * Login screen contract: email and password errors, a sign-in toggle and closing the screen.
 */
package com.ixtevex.oper.view;

public interface LoginView extends ProgressView, ErrorView {

    void closeLoginScreen();

    void setEmailError(String message);

    void setPasswordError(String message);

    void enableSignIn(boolean enable);
}
