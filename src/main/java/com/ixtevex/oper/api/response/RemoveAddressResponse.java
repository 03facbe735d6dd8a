package com.ixtevex.oper.api.response;

/**
 * Answer to removing an address; no field of it is read.
 */
public class RemoveAddressResponse {
}
