/*
 * Screen contract for finishing a password reset: errors for the reset code and both passwords,
 * plus enabling the form and the recover button.
 */
package com.ixtevex.oper.view;

public interface ForgotPasswordConfirmView extends ProgressView, ErrorView {

    void setResetCodeError(String message);

    void setPasswordError(String message);

    void setRepeatPasswordError(String message);

    void enableChangePasswordLayout(boolean enable);

    void enableRecoverButton(boolean enable);
}
