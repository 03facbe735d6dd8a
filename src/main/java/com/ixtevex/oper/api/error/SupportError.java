/*
 * Error body of a support request, with messages for content.
 */
package com.ixtevex.oper.api.error;

public class SupportError extends BaseError {

    private String[] content;

    public String[] getContent() {
        return content;
    }

}
