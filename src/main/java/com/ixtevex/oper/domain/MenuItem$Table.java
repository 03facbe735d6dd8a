/*
 * Names the table and its four columns for MenuItem$Adapter's SQL text, bind keys and cursor
 * lookups.
 */
package com.ixtevex.oper.domain;

/**
 * Column names of the MenuItem table.
 */
public final class MenuItem$Table {
  public static final String CATEGORYID = "categoryId";

  public static final String DESCRIPTION = "description";

  public static final String ID = "id";

  public static final String NAME = "name";

  public static final String TABLE_NAME = "MenuItem";
}
