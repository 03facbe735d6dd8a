/*
 * Error body of a login: message arrays under credentials, email and password, each joined by
 * getError with spaces.
 */
package com.ixtevex.oper.api.error;

public class LoginError extends BaseError {

    private String[] credentials;
    private String[] email;
    private String[] password;

    public String[] getCredentials() {
        return credentials;
    }

    public String[] getEmail() {
        return email;
    }

    public String[] getPassword() {
        return password;
    }

}
