package com.ixtevex.oper.domain;

/**
 * Outcome of a payment operation, e.g. "Approved".
 */
public class ListenTransactionInfo {
    private String status;

    public String getStatus() {
        return status;
    }
}
