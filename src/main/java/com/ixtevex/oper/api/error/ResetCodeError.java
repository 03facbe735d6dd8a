/*
 * Error body of a reset-code request, with messages for email.
 */
package com.ixtevex.oper.api.error;

public class ResetCodeError extends BaseError {

    private String[] email;

    public String[] getEmail() {
        return email;
    }

}
