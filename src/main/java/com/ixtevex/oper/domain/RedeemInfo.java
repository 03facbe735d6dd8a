/*
 * Carries three float figures, balance, redeem and rewards, with plain accessors and a toString
 * for logging; it extends no model class and has no adapter here, so it is not stored.
 */
package com.ixtevex.oper.domain;

public class RedeemInfo {
    private float balance;
    private float redeem;
    private float rewards;

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getRedeem() {
        return redeem;
    }

    public void setRedeem(float redeem) {
        this.redeem = redeem;
    }

    public float getRewards() {
        return rewards;
    }

    public void setRewards(float rewards) {
        this.rewards = rewards;
    }

    @Override
    public String toString() {
        return "RedeemInfo{" +
                "balance=" + balance +
                ", redeem=" + redeem +
                ", rewards=" + rewards +
                '}';
    }
}
