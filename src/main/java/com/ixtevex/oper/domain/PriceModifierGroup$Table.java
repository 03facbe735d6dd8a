/*
 * Holds the snake_case column names and table name that PriceModifierGroup$Adapter writes and
 * reads.
 */
package com.ixtevex.oper.domain;

/**
 * Price.getModifierGroups joins on these names.
 */
public final class PriceModifierGroup$Table {
  public static final String MODIFIER_GROUP_ID = "modifier_group_id";

  public static final String PRICE_ID = "price_id";

  public static final String TABLE_NAME = "PriceModifierGroup";
}
