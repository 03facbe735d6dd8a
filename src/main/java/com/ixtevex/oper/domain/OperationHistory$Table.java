/*
 * Holds the SQL table name and the camelCase column names for OperationHistory, matching the
 * columns made by the adapter's creation query.
 */
package com.ixtevex.oper.domain;

public final class OperationHistory$Table {
  public static final String TABLE_NAME = "OperationHistory";
  /**
   * Auto-incrementing primary key; the adapter uses it for the WHERE clause and the generated-key
   * column name.
   */
  public static final String ID = "id";
  public static final String BALANCEBEFORE = "balanceBefore";
  public static final String BALANCEAFTER = "balanceAfter";
  public static final String CREATEDAT = "createdAt";
  public static final String KIND = "kind";
  public static final String LOCATIONNAME = "locationName";
  public static final String REDEEM = "redeem";
  public static final String REDEEMAFTER = "redeemAfter";
  public static final String REDEEMBEFORE = "redeemBefore";
  public static final String REWARD = "reward";
  public static final String REWARDBEFORE = "rewardBefore";
  public static final String REWARDAFTER = "rewardAfter";
  public static final String OPERATIONSTATUS = "operationStatus";
  public static final String TIP = "tip";
  public static final String VALUE = "value";
  public static final String TOTAL = "total";
}
