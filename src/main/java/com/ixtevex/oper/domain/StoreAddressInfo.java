/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.ixtevex.oper.domain;

public class StoreAddressInfo {
}
