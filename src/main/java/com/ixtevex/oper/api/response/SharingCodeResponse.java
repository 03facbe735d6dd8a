/*
 * Plain data holder for a string code, a phone-confirmed flag and a float profit. Each has a
 * getter and setter, and they stay null, false and 0 until set.
 */
package com.ixtevex.oper.api.response;

public class SharingCodeResponse{

    private String code;
    private boolean phoneConfirmed;
    private float profit;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isPhoneConfirmed() {
        return phoneConfirmed;
    }

    public void setPhoneConfirmed(boolean phoneConfirmed) {
        this.phoneConfirmed = phoneConfirmed;
    }

    public float getProfit() {
        return profit;
    }

    public void setProfit(float profit) {
        this.profit = profit;
    }
}
