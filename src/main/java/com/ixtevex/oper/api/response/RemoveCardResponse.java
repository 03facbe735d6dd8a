package com.ixtevex.oper.api.response;

/**
 * Answer to removing a card; no field of it is read.
 */
public class RemoveCardResponse {
}
