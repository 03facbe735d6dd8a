/*
 * Error body of a password change, with messages for email, resetCode and password that getError
 * joins into one line.
 */
package com.ixtevex.oper.api.error;

public class ChangePasswordError extends BaseError {

    private String[] email;
    private String[] resetCode;
    private String[] password;

    public String[] getEmail() {
        return email;
    }

    public String[] getResetCode() {
        return resetCode;
    }

    public String[] getPassword() {
        return password;
    }

}
