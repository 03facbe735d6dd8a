package com.ixtevex.oper.domain;

/**
 * Answer to starting an in-store payment: the token shown as a QR code and how many seconds it
 * stays valid.
 */
public class BeginTransactionInfo {
    private String token;
    private int expiresIn;

    public String getToken() {
        return token;
    }

    public int getExpiresIn() {
        return expiresIn;
    }
}
