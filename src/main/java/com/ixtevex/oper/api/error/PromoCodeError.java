/*
 * Error body for a promo code, with messages under result and code.
 */
package com.ixtevex.oper.api.error;

public class PromoCodeError extends BaseError {

    private String[] result;
    private String[] code;

    public String[] getResult() {
        return result;
    }

    public String[] getCode() {
        return code;
    }

}
