/*
 * Error body of a reload, holding the messages under status.
 */
package com.ixtevex.oper.api.error;

public class ReloadError extends BaseError {

    private String[] status;

    public String[] getStatus() {
        return status;
    }

}
