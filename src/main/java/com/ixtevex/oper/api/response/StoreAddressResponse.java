package com.ixtevex.oper.api.response;

/**
 * The server id of the stored address.
 */
public class StoreAddressResponse {

    private int id;

    public int getId() {
        return id;
    }
}
