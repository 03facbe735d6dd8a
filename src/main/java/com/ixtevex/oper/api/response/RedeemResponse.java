/*
 * Response whose JSON "data" object is mapped to RedeemInfo, with per-field errors in RedeemError.
 */
package com.ixtevex.oper.api.response;

import com.google.gson.annotations.SerializedName;
import com.ixtevex.oper.domain.RedeemInfo;

public class RedeemResponse extends ApiResponse {

    @SerializedName("data")
    private RedeemInfo redeemInfo;

    private RedeemError errors;

    public RedeemInfo getRedeemInfo() {
        return redeemInfo;
    }

    public void setRedeemInfo(RedeemInfo redeemInfo) {
        this.redeemInfo = redeemInfo;
    }

    public RedeemError getErrors() {
        return errors;
    }

    public void setErrors(RedeemError errors) {
        this.errors = errors;
    }

    /**
     * Holds the error messages for the amount field as a string array.
     */
    public class RedeemError{

        private String[] amount;

        public String[] getAmount() {
            return amount;
        }

        public void setAmount(String[] amount) {
            this.amount = amount;
        }

    }

}
