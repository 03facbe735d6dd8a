package com.ixtevex.oper.api.response;

/**
 * An empty or missing accessToken means the login gave no session.
 */
public class LoginResponse {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
