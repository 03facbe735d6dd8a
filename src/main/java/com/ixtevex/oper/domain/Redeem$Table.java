/*
 * Table and column names for Redeem; userId is the key column.
 */
package com.ixtevex.oper.domain;

public final class Redeem$Table {
  public static final String TABLE_NAME = "Redeem";
  public static final String USERID = "userId";
  public static final String REDEEM = "redeem";
}
