package com.ixtevex.oper.api.response;

/**
 * The new session token after a password reset.
 */
public class ChangePasswordResponse {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
