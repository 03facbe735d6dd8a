package com.ixtevex.oper.domain;

/**
 * Column names of the ModifierModifierGroup table, used by the join in Modifier.getModifierGroups.
 */
public final class ModifierModifierGroup$Table {
  public static final String MODIFIER_GROUP_ID = "modifier_group_id";

  public static final String MODIFIER_ID = "modifier_id";

  public static final String TABLE_NAME = "ModifierModifierGroup";
}
