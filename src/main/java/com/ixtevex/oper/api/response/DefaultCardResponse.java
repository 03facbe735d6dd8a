package com.ixtevex.oper.api.response;

/**
 * id is the cardId of the card that is now the default.
 */
public class DefaultCardResponse {

    private String id;

    public String getId() {
        return id;
    }
}
