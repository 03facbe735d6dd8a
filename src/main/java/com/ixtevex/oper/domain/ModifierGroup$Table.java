package com.ixtevex.oper.domain;

/**
 * Column names of the ModifierGroup table. The joins in Modifier and Price name "id".
 */
public final class ModifierGroup$Table {
  public static final String ID = "id";

  public static final String MAX = "max";

  public static final String MIN = "min";

  public static final String NAME = "name";

  public static final String TABLE_NAME = "ModifierGroup";

  public static final String TYPE = "type";
}
