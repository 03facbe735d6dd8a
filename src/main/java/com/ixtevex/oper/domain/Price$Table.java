package com.ixtevex.oper.domain;

/**
 * Column names of the Price table. MenuItem.getPrices selects by MENUITEMID.
 */
public final class Price$Table {
  public static final String ID = "id";

  public static final String MENUITEMID = "menuItemId";

  public static final String PRICE = "price";

  public static final String SIZE = "size";

  public static final String TABLE_NAME = "Price";
}
