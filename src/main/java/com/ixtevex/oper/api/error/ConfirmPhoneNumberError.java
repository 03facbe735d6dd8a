/*
 * Error body of a phone confirmation, with the messages for the code.
 */
package com.ixtevex.oper.api.error;

public class ConfirmPhoneNumberError extends BaseError {

    private String[] code;

    public String[] getCode() {
        return code;
    }

}
