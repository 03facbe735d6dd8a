/*
 * Holds the session token returned by a sign-up.
 */
package com.ixtevex.oper.api.response;

public class SignUpResponse {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
