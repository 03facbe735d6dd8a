/*
 * Holds the Modifier table name and its ten column names as constants. Modifier$Adapter uses them
 * for cursor lookups, the caching column and the id where-clause, and its ContentValues keys
 * repeat the same strings.
 */
package com.ixtevex.oper.domain;

public final class Modifier$Table {
  public static final String ALLOWEXTRA = "allowExtra";

  public static final String EXTRAMULTIPLYBY = "extraMultiplyBy";

  public static final String ID = "id";

  public static final String LEFTPRICE = "leftPrice";

  public static final String MAINPRICE = "mainPrice";

  public static final String MODIFIERGROUPID = "modifierGroupId";

  public static final String NAME = "name";

  public static final String PRESELECTED = "preSelected";

  public static final String RIGHTPRICE = "rightPrice";

  public static final String TABLE_NAME = "Modifier";

  public static final String WHOLEPRICE = "wholePrice";
}
