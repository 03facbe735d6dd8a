/*
 * Declares an empty class that has no fields or methods.
 */
package com.ixtevex.oper.domain;

public class AccountInfo {

}
