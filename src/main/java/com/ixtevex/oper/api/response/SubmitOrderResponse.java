package com.ixtevex.oper.api.response;

/**
 * Answer to submitting an order; no field of it is read.
 */
public class SubmitOrderResponse {
}
