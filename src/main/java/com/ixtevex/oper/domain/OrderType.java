/*
 * Three order type constants with no data attached.
 */
package com.ixtevex.oper.domain;

public enum OrderType {
    TAKEOUT, DELIVERY, DINE_IN
}
