package com.ixtevex.oper.api.response;

/**
 * Base of the response envelopes that carry their payload under "data" and field errors under
 * "errors".
 */
public class ApiResponse {
}
