package com.ixtevex.oper.domain;

/**
 * Column names of the Category table.
 */
public final class Category$Table {
  public static final String ID = "id";

  public static final String MENUID = "menuId";

  public static final String NAME = "name";

  public static final String TABLE_NAME = "Category";
}
