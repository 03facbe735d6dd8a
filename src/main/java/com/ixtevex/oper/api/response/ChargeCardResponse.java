package com.ixtevex.oper.api.response;

/**
 * The account balance after the card was charged.
 */
public class ChargeCardResponse {

    private float balanceAfter;

    public float getBalanceAfter() {
        return balanceAfter;
    }
}
