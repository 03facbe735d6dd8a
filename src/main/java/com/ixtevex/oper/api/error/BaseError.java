package com.ixtevex.oper.api.error;

/**
 * Base of the error bodies. Each subclass field holds the messages the server returned for one
 * field, as a String[].
 */
public class BaseError {

    /**
     * Joins the messages with a space. A null array gives null and an empty one "".
     */
    public String getError(String[] messages) {
        if (messages == null) {
            return null;
        }
        StringBuilder error = new StringBuilder();
        for (String message : messages) {
            if (error.length() > 0) {
                error.append(" ");
            }
            error.append(message);
        }
        return error.toString();
    }

}
