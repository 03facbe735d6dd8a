package com.ixtevex.oper.domain;

/**
 * Column names of the Menu table.
 */
public final class Menu$Table {
  public static final String ID = "id";

  public static final String TABLE_NAME = "Menu";
}
